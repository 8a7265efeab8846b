package com.garsazo.patch.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Runs the upgrade program (CCFrame.main) in the child JVM that UpgradeTest starts, and presses OK
 * on the box it shows at the end after printing the box's lines, so the run needs no user.
 */
public class UpgradeRun {
	public static void main(String[] args) {
		// A Swing Timer fires on the event thread, so reading the box and clicking happen there.
		// It is started before CCFrame.main so it is already polling when the box appears.
		new Timer(200, event -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof AlertBox && window.isShowing()) {
					printLabels(window);
					((AlertBox) window).getRootPane().getDefaultButton().doClick();
				}
			}
		}).start();
		CCFrame.main(args);
	}

	/**
	 * Depth first through nested panels. UpgradeTest matches the "ALERT " lines in the child's
	 * log.
	 */
	private static void printLabels(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JLabel) {
				System.out.println("ALERT " + ((JLabel) c).getText());
			} else if (c instanceof Container) {
				printLabels((Container) c);
			}
		}
	}
}
