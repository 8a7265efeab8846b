/*
 * Forwards each action event to the main frame's thumbnail preview, keeping only the frame
 * reference given at construction.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	ApplyListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.showThumbnailPreview();
	}
}
