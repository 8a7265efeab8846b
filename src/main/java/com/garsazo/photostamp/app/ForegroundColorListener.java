/*
 * Opens a colour chooser seeded with the swatch button's current background. If the user confirms,
 * the chosen colour goes to the swatch, to the frame's text background colour and to the settings
 * as a hex string.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.StyledButton;

final class ForegroundColorListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final StyledButton swatch;
	ForegroundColorListener(MainFrame photoStampFrame, StyledButton styledButton) {
		owner = photoStampFrame;
		swatch = styledButton;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		Color c = JColorChooser.showDialog(owner, "Color Chooser", swatch.getBackground());
		// The chooser returns null when the dialog is cancelled, so cancelling changes nothing,
		// including a background previously cleared to none.
		if (c != null) {
			swatch.setBackground(c);
			owner.textBackgroundColor = c;
			owner.stampSettings.setTxtBgColor(PlatformUtil.colorToHex(c));
		}
	}
}
