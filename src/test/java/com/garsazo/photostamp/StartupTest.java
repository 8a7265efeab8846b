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
