package com.garsazo.photostamp;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import com.garsazo.photostamp.app.MainFrame;
import com.garsazo.photostamp.app.MainLauncher;
import com.garsazo.photostamp.app.WelcomeDialog;

// AppFixture.start(): once per JVM, seeds a fresh data folder (target/test-data-*) from the shipped data/ template, points
// preference EvsPhx at it and starts the program through MainLauncher.main({"console"}); returns the visible MainFrame with the
// welcome dialog closed and MainLauncher.dataDirectory on that folder (dataFolder()). Needs xvfb-run and -Djava.util.prefs.userRoot.
public final class AppFixture {

	private static MainFrame frame;
	private static Path data;

	/**
	 * Synchronized, and guarded by frame, so the program launches once per JVM. Later calls only
	 * point dataDirectory back at the folder.
	 */
	public static synchronized MainFrame start() throws Exception {
		if (frame == null) {
			// Uses the basedir property if given, else the working directory.
			Path root = Path.of(System.getProperty("basedir", System.getProperty("user.dir")));
			data = Files.createTempDirectory(Files.createDirectories(root.resolve("target")), "test-data-");
			try (Stream<Path> files = Files.walk(root.resolve("data"))) {
				for (Path from : (Iterable<Path>) files::iterator) {
					// The path is joined as a string so it resolves against the temp folder.
					// Files.walk lists a directory before its contents, so each parent exists
					// before its files are copied in.
					Path to = data.resolve(root.resolve("data").relativize(from).toString());
					if (Files.isDirectory(from)) Files.createDirectories(to); else Files.copy(from, to);
				}
			}
			Preferences prefs = Preferences.userRoot();
			prefs.put("EvsPhx", data.toString());
			// Flushed so the preference is stored before the launcher reads it.
			prefs.flush();
			MainLauncher.main(new String[] {"console"});
			frame = waitFor(MainFrame.class);
			// the startup thread ends once the welcome dialog it shows is closed
			for (int i = 0; i < 300 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("SplashThread")); i++) {
				for (Window w : Window.getWindows()) {
					// Disposed on the event thread, waiting until it is done.
					if (w instanceof WelcomeDialog && w.isShowing()) SwingUtilities.invokeAndWait(w::dispose);
				}
				Thread.sleep(100);
			}
		}
		// other tests may have pointed the program elsewhere
		MainLauncher.dataDirectory = data.toString();
		return frame;
	}

	public static Path dataFolder() {
		return data;
	}

	private static <T extends Window> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) return type.cast(w);
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " did not show");
	}
}
