package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.update.ConfigEntry;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Records the maximized/non-maximized state of the window whenever the user changes it, so that
 * the next startup restores the same state.
 */
final class WindowStateRecorder extends WindowAdapter {

	/**
	 * Constructor.
	 *
	 * @param mainFrame The owning frame.
	 */
	WindowStateRecorder(MainFrame mainFrame) {
	}

	/**
	 * Saves the new window state.
	 *
	 * @param e The event.
	 */
	@Override public final void windowStateChanged(WindowEvent e) {
		// Only transitions across the maximized bit are saved; other state changes, such as
		// iconifying, leave the stored value untouched.
		int oldState = e.getOldState();
		int newState = e.getNewState();
		if ((oldState & Frame.MAXIMIZED_BOTH) == 0 && (newState & Frame.MAXIMIZED_BOTH) != 0) {
			// changed from original size to maximized
			// A failure to open or save is swallowed, so the previous stored state stays in effect
			// for the next startup.
			try (Connection conn = ImageStamper.openDatabase()) {
				ConfigEntry config = new ConfigEntry();
				config.setKey("WINDOW_STATE");
				config.setValue("MAX");
				config.save(conn);
			} catch (SQLException e1) {
				// ignored
			} catch (DatabaseException e2) {
				// ignored
			}

		} else if ((oldState & Frame.MAXIMIZED_BOTH) != 0 && (newState & Frame.MAXIMIZED_BOTH) == 0) {
			// changed from maximized size to original
			// This mirrors the maximize branch with the value "ORIGINAL", which startup reads as the
			// default.
			try (Connection conn = ImageStamper.openDatabase()) {
				ConfigEntry config = new ConfigEntry();
				config.setKey("WINDOW_STATE");
				config.setValue("ORIGINAL");
				config.save(conn);
			} catch (SQLException e1) {
				// ignored
			} catch (DatabaseException e2) {
				// ignored
			}
		}
	}

}
