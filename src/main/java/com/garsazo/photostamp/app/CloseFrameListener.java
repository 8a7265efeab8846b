package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * Closes the about dialog, then runs the frame's update check; the frame must be a MainFrame
 * or the cast fails.
 */
final class CloseFrameListener implements ActionListener {
	/**
	 * @uml.property  name="dialog"
	 * @uml.associationEnd  
	 */
	private AboutDialog dialog;
	private final JFrame frame;

	CloseFrameListener(AboutDialog aboutDialog, JFrame photoStampFrame) {
		dialog = aboutDialog;
		frame = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.dispose();
		((MainFrame) frame).checkUpdate();
	}

}
