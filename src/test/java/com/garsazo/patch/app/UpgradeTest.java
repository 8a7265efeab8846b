/*
 * Builds a two-entry zip in the server directory once, then runs the upgrade program in two child
 * JVMs. One runs against the stub vendor server and expects the completion box and both files
 * under app; the other runs with no server and expects the failure box and an untouched app
 * directory. runUpgrade starts each child with the test's own runtime and class path, collects its
 * merged output in a log and asserts that it ended with status 0.
 */
package com.garsazo.patch.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpsServer;

import stubs.vendor.VendorServer;

/**
 * The upgrade program extracts into ".." of its working directory and exits the JVM, so each run
 * is a child JVM working in target/upgrade-test/&lt;name&gt;/app/bin; the served files land in app/.
 * Needs a display (Xvfb) and port 443.
 */
class UpgradeTest {
	/**
	 * Absolute, so the paths handed to the child still hold from its working directory in bin.
	 */
	static final File SCRATCH = new File("target/upgrade-test").getAbsoluteFile();
	static final File SERVER = new File(SCRATCH, "server");

	@BeforeAll
	static void cleanScratch() throws Exception {
		// Removes the scratch directory first, so files left from an earlier run cannot satisfy or
		// spoil the checks.
		FileUtils.deleteDirectory(SCRATCH);
		SERVER.mkdirs();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(SERVER, "upgrade.zip")))) {
			zip.putNextEntry(new ZipEntry("PATCHED.txt"));
			zip.write("patched".getBytes());
			zip.putNextEntry(new ZipEntry("lib/extra.txt"));
			zip.write("extra".getBytes());
		}
	}

	@Test
	void upgradeExtractsTheServedFiles() throws Exception {
		HttpsServer server = VendorServer.start(SERVER);
		String output;
		try {
			output = runUpgrade("served");
		} finally {
			// Stopped in finally so the port is freed even when runUpgrade throws.
			server.stop(0);
		}
		File app = new File(SCRATCH, "served/app");
		assertTrue(output.contains("ALERT Update Completed"), output);
		assertEquals("patched", Files.readString(new File(app, "PATCHED.txt").toPath()));
		assertEquals("extra", Files.readString(new File(app, "lib/extra.txt").toPath()));
	}

	@Test
	void upgradeWithoutServerFailsAndExtractsNothing() throws Exception {
		String output = runUpgrade("noserver");
		assertTrue(output.contains("ALERT Update Fail"), output);
		assertArrayEquals(new String[] { "bin" }, new File(SCRATCH, "noserver/app").list());
		assertArrayEquals(new String[0], new File(SCRATCH, "noserver/app/bin").list());
	}

	/** Runs the upgrade program in target/upgrade-test/name/app/bin and returns its output. */
	private static String runUpgrade(String name) throws Exception {
		File bin = new File(SCRATCH, name + "/app/bin");
		bin.mkdirs();
		File log = new File(SCRATCH, name + "/upgrade.log");
		// The hosts file path is made absolute because the child runs in bin; each run gets its
		// own preferences root, so the runs share no stored preferences.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Djdk.net.hosts.file=" + new File("stubs/server/hosts").getAbsolutePath(),
				"-Djavax.net.ssl.trustStore=" + new File(SERVER, "work/truststore.p12"), "-Djavax.net.ssl.trustStorePassword=changeit",
				"-Djava.util.prefs.userRoot=" + new File(SCRATCH, name + "/prefs"),
				UpgradeRun.class.getName(), "PHX", "PhotoX.exe", "U7191763697128775221", "2025")
				.directory(bin).redirectErrorStream(true).redirectOutput(log).start();
		boolean ended = process.waitFor(60, TimeUnit.SECONDS);
		if (!ended) {
			process.destroyForcibly();
		}
		// Checked before exitValue, which throws while the process has not yet exited.
		assertTrue(ended, "upgrade program did not end");
		String output = Files.readString(log.toPath());
		// Both tests pass through here, so the program must exit with 0 even when the update
		// fails.
		assertEquals(0, process.exitValue(), output);
		return output;
	}
}
