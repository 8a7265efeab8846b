package com.garsazo.photostamp.app;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Switches the Open And Save menu coupling with the first tab.
 */
final class MainTabChangeListener implements ChangeListener {

	private MainFrame mainFrame;
	private final JTabbedPane tabbedPane;

	/**
	 * Constructor.
	 *
	 * @param frame      The main frame.
	 * @param tabbedPane The main tabbed pane.
	 */
	MainTabChangeListener(MainFrame frame, JTabbedPane tabbedPane) {
		this.mainFrame = frame;
		this.tabbedPane = tabbedPane;
	}

	/**
	 * Toggles the Open And Save menu state.
	 *
	 * @param e The event.
	 */
	@Override public final void stateChanged(ChangeEvent e) {
		// The index is recorded before the menu items are toggled, so later menu actions see the
		// tab that is now shown.
		mainFrame.tabIndex = tabbedPane.getSelectedIndex();
		// Open and Save apply only to the first tab; every other tab disables them.
		if (tabbedPane.getSelectedIndex() == 0) {
			mainFrame.openMenuItem.setEnabled(true);
			mainFrame.saveMenuItem.setEnabled(true);
		} else {
			mainFrame.openMenuItem.setEnabled(false);
			mainFrame.saveMenuItem.setEnabled(false);
		}
	}
}
