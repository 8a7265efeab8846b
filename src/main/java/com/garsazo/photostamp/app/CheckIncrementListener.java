/*
 * Follows a toggle button to switch bold on or off, both in the frame's font style bit mask and in
 * the settings' bold flag.
 */
package com.garsazo.photostamp.app;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.BorderedToggleButton;

final class CheckIncrementListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final BorderedToggleButton checkBox;
	CheckIncrementListener(MainFrame photoStampFrame, BorderedToggleButton borderedToggleButton) {
		owner = photoStampFrame;
		checkBox = borderedToggleButton;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (checkBox.isSelected()) {
			// Adding Font.BOLD (1) sets the bit only when it is clear, so this relies on
			// selections and deselections alternating; for example PLAIN 0 becomes 1 and ITALIC 2
			// becomes 3.
			owner.fontStyle += Font.BOLD;
			owner.stampSettings.setTxtBold(true);
		} else {
			owner.fontStyle -= Font.BOLD;
			owner.stampSettings.setTxtBold(false);
		}
	}
}
