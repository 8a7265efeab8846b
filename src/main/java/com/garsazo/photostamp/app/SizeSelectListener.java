/*
 * Parses the size combo box's selection into the frame's font size and stores it in the settings
 * as text on each item event.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class SizeSelectListener implements ItemListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final JComboBox sizeBox;
	SizeSelectListener(MainFrame photoStampFrame, JComboBox comboBox) {
		owner = photoStampFrame;
		sizeBox = comboBox;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The items must be numeric strings; for example "24" gives fontSize 24 and the settings
		// get "24" back.
		owner.fontSize = Integer.parseInt((String) this.sizeBox.getSelectedItem());
		owner.stampSettings.setTxtFontSize(String.valueOf(owner.fontSize));
	}
}
