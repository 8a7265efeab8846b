// Stand-in for the vendor's licence and update servers (see the class comment and README).
package stubs.vendor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the vendor's web servers (licence and update services), which cannot be reached
 * from here. One HTTPS server on 127.0.0.1:443 answers what the programs ask of
 * www.vendor.example, www.software-vendor.example and www.updates-main.example; run the client JVM
 * with -Djdk.net.hosts.file=stubs/server/hosts (those names to 127.0.0.1) and
 * -Djavax.net.ssl.trustStore=FOLDER/work/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit.
 * <ul>
 * <li>/photox/verification.php: "1" (the service is up)</li>
 * <li>/photox/registration.php: FAKE_REGISTRATION (no licence is ever valid)</li>
 * <li>/photopdf/validation.php: CHARGEBACK (no licence is ever confirmed)</li>
 * <li>/upgrade/get.php: cmd=CHECK the version in version.txt (line 1), UPDATE_DATE its date (line 2),
 * DOWNLOAD the URL of upgrade.zip, FILESIZE its byte count (both empty when the folder has no upgrade.zip)</li>
 * <li>/files/upgrade.zip and /{eng,chi,s_chi}/photox-history.xml: the files of the folder</li>
 * </ul>
 * Answers carry no trailing newline. www.updates-alt.example (plain http, asked only for product
 * CPN) is not served. FOLDER is stubs/server unless given as the argument; on first start the
 * server makes its certificate with the JDK's keytool in the folder's work/ subfolder.
 */
public final class VendorServer {
	static final String PASSWORD = "changeit";
	static final String[] HOSTS = { "www.vendor.example", "www.software-vendor.example", "www.updates-main.example", "localhost" };

	public static void main(String[] args) throws Exception {
		start(new File(args.length > 0 ? args[0] : "stubs/server"));
		System.out.println("Vendor server stand-in listening on https://127.0.0.1:443");
	}

	public static HttpsServer start(final File folder) throws Exception {
		File work = new File(folder, "work");
		File keyStore = new File(work, "server.p12");
		if (!new File(work, "truststore.p12").exists()) {
			makeCertificate(work, keyStore);
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			ks.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException {
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		String path = exchange.getRequestURI().getPath();
		File zip = new File(folder, "upgrade.zip");
		byte[] body;
		if (path.equals("/photox/verification.php")) {
			body = text("1");
		} else if (path.equals("/photox/registration.php")) {
			body = text("FAKE_REGISTRATION");
		} else if (path.equals("/photopdf/validation.php")) {
			body = text("CHARGEBACK");
		} else if (path.equals("/upgrade/get.php")) {
			body = text(update(exchange.getRequestURI().getQuery(), folder, zip));
		} else if (path.equals("/files/upgrade.zip") && zip.isFile()) {
			body = Files.readAllBytes(zip.toPath());
		} else if (path.matches("/(eng|chi|s_chi)/photox-history\\.xml")) {
			body = Files.readAllBytes(new File(folder, "photox-history.xml").toPath());
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String update(String query, File folder, File zip) throws IOException {
		String cmd = ("&" + query).replaceAll(".*&cmd=([^&]*).*", "$1");
		switch (cmd) {
		case "CHECK":
			return version(folder)[0];
		case "UPDATE_DATE":
			return version(folder)[1];
		case "DOWNLOAD":
			return zip.isFile() ? "https://www.updates-main.example/files/upgrade.zip" : "";
		case "FILESIZE":
			return zip.isFile() ? String.valueOf(zip.length()) : "";
		default:
			return "";
		}
	}

	/** version.txt: the latest version, then its date, one a line */
	private static String[] version(File folder) throws IOException {
		return Files.readString(new File(folder, "version.txt").toPath()).trim().split("\\s+");
	}

	private static byte[] text(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	private static void makeCertificate(File work, File keyStore) throws Exception {
		work.mkdirs();
		keyStore.delete();
		String cert = new File(work, "server.crt").getPath();
		keytool("-genkeypair", "-alias", "vendor", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=www.vendor.example",
				"-ext", "SAN=dns:" + String.join(",dns:", HOSTS) + ",ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD);
		keytool("-exportcert", "-alias", "vendor", "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-rfc", "-file", cert);
		keytool("-importcert", "-noprompt", "-alias", "vendor", "-file", cert, "-storetype", "PKCS12", "-keystore", new File(work, "truststore.p12").getPath(), "-storepass", PASSWORD);
	}

	private static void keytool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
			throw new IOException("keytool failed: " + String.join(" ", command));
		}
	}
}
