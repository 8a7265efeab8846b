/*
 * Follows a toggle button to switch italic on or off, both in the frame's font style bit mask and
 * in the settings' italic flag.
 */
package com.garsazo.photostamp.app;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.BorderedToggleButton;

final class CheckStepTwoListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final BorderedToggleButton checkBox;
	CheckStepTwoListener(MainFrame photoStampFrame, BorderedToggleButton borderedToggleButton) {
		owner = photoStampFrame;
		checkBox = borderedToggleButton;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (checkBox.isSelected()) {
			// Adding Font.ITALIC (2) sets the bit only when it is clear, so this relies on
			// selections and deselections alternating; for example PLAIN 0 becomes 2 and BOLD 1
			// becomes 3.
			owner.fontStyle += Font.ITALIC;
			owner.stampSettings.setTxtItalic(true);
		} else {
			owner.fontStyle -= Font.ITALIC;
			owner.stampSettings.setTxtItalic(false);
		}
	}
}
