/*
 * When the white radio is chosen, sets white on the swatch, on the frame's text background colour
 * and on the settings as a hex string.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.StyledButton;

final class WhiteColorRadioListener implements ItemListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final JRadioButton radio;
	private final StyledButton swatch;
	WhiteColorRadioListener(MainFrame photoStampFrame, JRadioButton jRadioButton, StyledButton styledButton) {
		owner = photoStampFrame;
		radio = jRadioButton;
		swatch = styledButton;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Item events also fire on deselection; this check ignores those, so choosing another
		// radio leaves white's values for that radio's listener to replace.
		if (radio.isSelected()) {
			swatch.setBackground(Color.WHITE);
			owner.textBackgroundColor = Color.WHITE;
			owner.stampSettings.setTxtBgColor(PlatformUtil.colorToHex(Color.WHITE));
			// This re-enables the swatch that NoColorRadioListener disables, so the colour button
			// works again once white is picked.
			swatch.setEnabled(true);
		}
	}
}
