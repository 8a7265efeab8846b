package com.garsazo.photostamp.app;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * tab index change listener.
 */
final class StartupTabChangeListener implements ChangeListener {

	private AppStartupTask parent;
	private final JTabbedPane tabbedPane;

	/**
	 * Constructor.
	 *
	 * @param main       Parent class.
	 * @param tabbedPane Tabbed pane in main window.
	 */
	StartupTabChangeListener(AppStartupTask main, JTabbedPane tabbedPane) {
		this.parent = main;
		this.tabbedPane = tabbedPane;
	}

	/**
	 * Changes the Open and Save menu item status.
	 *
	 * @param e The event.
	 */
	@Override public final void stateChanged(ChangeEvent e) {
		// This has the same effect as MainTabChangeListener, but it reaches the frame through the
		// startup task.
		parent.frame.tabIndex = tabbedPane.getSelectedIndex();
		// Only the first tab keeps Open and Save enabled.
		if (tabbedPane.getSelectedIndex() == 0) {
			parent.frame.openMenuItem.setEnabled(true);
			parent.frame.saveMenuItem.setEnabled(true);
		} else {
			parent.frame.openMenuItem.setEnabled(false);
			parent.frame.saveMenuItem.setEnabled(false);
		}
	}
}
