package com.garsazo.photostamp;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import com.garsazo.photostamp.app.MainLauncher;
import com.garsazo.photostamp.imaging.Messages;

/**
 * Runs in the child JVM that StartupTest starts: the program on the data folder args[0], whose database
 * another process holds; prints the system error box it shows and closes it, which ends the program.
 */
public class LockedDatabaseRun {
	public static void main(String[] args) throws Exception {
		Preferences prefs = Preferences.userRoot();
		prefs.put("EvsPhx", args[0]);
		prefs.flush();
		MainLauncher.main(new String[] {"console"});
		// The box is found by its English title.
		String title = new Messages("en").getMessage("ccFrame.systemError");
		// Polls for 90 s (900 × 100 ms), inside StartupTest's 150 s wait. If closing the box does
		// not end the JVM, exit code 3 fails the test.
		for (int i = 0; i < 900; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
					System.out.println("SHOWN " + title);
					// Closes the box as its close button would, by a queued WINDOW_CLOSING event.
					SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
				}
			}
			Thread.sleep(100);
		}
		System.exit(3);
	}
}
