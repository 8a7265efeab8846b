/*
 * Checks two ways the program starts. The first uses the shared AppFixture data folder and
 * inspects the main frame and its seeded database in this JVM. The second starts against a
 * database that another connection already holds, which ends the program, so it runs
 * LockedDatabaseRun in a child JVM and reads the child's log. The held HSQLDB connection stays
 * open for the child's whole run and is shut down only after the log has been checked.
 */
package com.garsazo.photostamp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import com.garsazo.photostamp.app.ImageStamper;
import com.garsazo.photostamp.app.MainFrame;

class StartupTest {

	@Test
	void freshStartOpensTheFrameWithTenTabsAndSeedsWording() throws Exception {
		MainFrame frame = AppFixture.start();
		// The fixture sets up no licence, so the title carries the trial prefix, trailing space
		// included.
		assertTrue(frame.getTitle().startsWith("***Trial Version*** "));
		// outermostTabs searches breadth-first, so the pane counted is the one nearest the frame's
		// root, not a nested tab pane.
		assertEquals(10, outermostTabs(frame).getTabCount());
		try (Connection c = ImageStamper.openDatabase();
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM WORDING")) {
			rs.next();
			// 13 is the number of WORDING rows a fresh start leaves in the database copied from
			// the data/ template.
			assertEquals(13, rs.getInt(1));
		}
	}

	/** Another program holds the database and no backup exists yet: the start shows the lock message and ends. */
	@Test
	void databaseHeldElsewhereShowsTheLockMessage() throws Exception {
		// A private folder holding only the database's script and properties files, so the held
		// database is not the one the fixture and the other tests use.
		Path data = Files.createTempDirectory(Files.createDirectories(Path.of("target").toAbsolutePath()), "locked-data-");
		Files.createDirectories(data.resolve("db"));
		for (String name : new String[] {"photostamp.script", "photostamp.properties"}) {
			Files.copy(Path.of("data/db", name), data.resolve("db").resolve(name));
		}
		// Opening this connection before the child starts is what makes the child find the
		// database held, and it stays open until the child has finished.
		try (Connection held = DriverManager.getConnection("jdbc:hsqldb:file:" + data.resolve("db/photostamp"), "sa", "")) {
			File log = new File("target/locked-run.log");
			// The child gets its own preferences root so its EvsPhx entry leaves this JVM's
			// preferences alone; stdout and stderr both go to the log that the assertion prints on
			// failure.
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					"-Djdk.net.hosts.file=stubs/server/hosts", "-Djava.util.prefs.userRoot=target/locked-prefs", LockedDatabaseRun.class.getName(),
					data.toString()).redirectErrorStream(true).redirectOutput(log).start();
			// The child polls up to 900 times at 100 ms, about 90 s, before its own
			// System.exit(3), so 150 s leaves room for JVM start-up as well.
			boolean ended = process.waitFor(150, TimeUnit.SECONDS);
			// Does nothing to a child that has already ended; it kills one that hung, so the test
			// run does not leave it behind.
			process.destroyForcibly();
			String output = Files.readString(log.toPath());
			// ended is tested first, so exitValue is only asked of a finished process. Exit value
			// 0 rules out LockedDatabaseRun's System.exit(3), which it reaches only if the program
			// never ended after the box was closed.
			assertTrue(ended && process.exitValue() == 0 && output.contains("SHOWN"), output);
			// SHUTDOWN closes the held database and releases its files before try-with-resources
			// closes the connection.
			held.createStatement().execute("SHUTDOWN");
		}
	}

	/**
	 * Uses the deque as a FIFO queue, so the first JTabbedPane met is the shallowest one under
	 * root; it throws AssertionError when the tree holds none.
	 */
	private static JTabbedPane outermostTabs(Container root) {
		Deque<Component> queue = new ArrayDeque<>(List.of(root));
		while (!queue.isEmpty()) {
			Component c = queue.poll();
			if (c instanceof JTabbedPane) return (JTabbedPane) c;
			if (c instanceof Container) queue.addAll(List.of(((Container) c).getComponents()));
		}
		throw new AssertionError("no tabs");
	}
}
