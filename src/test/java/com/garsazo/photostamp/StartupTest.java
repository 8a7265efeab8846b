package com.garsazo.photostamp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import com.garsazo.photostamp.app.ImageStamper;
import com.garsazo.photostamp.app.MainFrame;
import com.garsazo.photostamp.update.ConfigEntry;

class StartupTest {

	@Test
	void freshStartOpensTheFrameWithTenTabsAndSeedsWording() throws Exception {
		MainFrame frame = AppFixture.start();
		assertTrue(frame.getTitle().startsWith("***Trial Version*** "));
		assertEquals(10, outermostTabs(frame).getTabCount());
		try (Connection c = ImageStamper.openDatabase();
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM WORDING")) {
			rs.next();
			assertEquals(13, rs.getInt(1));
		}
	}

	@Test
	void configEntrySaveThenCreateRoundTrips() throws Exception {
		AppFixture.start();
		try (Connection c = ImageStamper.openDatabase()) {
			ConfigEntry saved = new ConfigEntry();
			saved.setKey("TEST_KEY");
			saved.setValue("first");
			saved.save(c);
			saved.setValue("second");
			saved.save(c);
			ConfigEntry read = new ConfigEntry();
			read.setKey("TEST_KEY");
			read.create(c);
			assertEquals("second", read.getValue());
		}
	}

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
