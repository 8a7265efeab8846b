/*
 * Copies the toggle button's selected state, read after the click rather than from the event, into
 * both the frame's underline flag and the settings' underline flag.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.BorderedToggleButton;

final class FlagToggleListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final BorderedToggleButton checkBox;
	FlagToggleListener(MainFrame photoStampFrame, BorderedToggleButton borderedToggleButton) {
		owner = photoStampFrame;
		checkBox = borderedToggleButton;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Each branch writes the frame and the settings together, so the two agree after this
		// handler runs.
		if (checkBox.isSelected()) {
			owner.textUnderlined = true;
			owner.stampSettings.setTxtUnderline(true);
		} else {
			owner.textUnderlined = false;
			owner.stampSettings.setTxtUnderline(false);
		}
	}
}
