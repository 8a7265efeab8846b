/*
 * Clears the frame's and the settings' text background colour when the no-colour radio is chosen,
 * and disables the swatch so no colour can be picked meanwhile.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

import com.garsazo.photostamp.imaging.StyledButton;

/**
 * Runs only on selection, not on deselection. It clears the settings' background colour.
 */
final class NoColorRadioListener implements ItemListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final JRadioButton radio;
	private final StyledButton swatch;
	NoColorRadioListener(MainFrame photoStampFrame, JRadioButton jRadioButton, StyledButton styledButton) {
		owner = photoStampFrame;
		radio = jRadioButton;
		swatch = styledButton;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (radio.isSelected()) {
			owner.textBackgroundColor = null;
			owner.stampSettings.setTxtBgColor(null);
			// The swatch stays disabled until WhiteColorRadioListener enables it again when white
			// is chosen.
			swatch.setEnabled(false);
		}
	}
}
