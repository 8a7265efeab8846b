/*
 * Stores the combo box's selected font name in the frame and in the settings on each item event.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

final class FontSelectListener implements ItemListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final JComboBox box;
	FontSelectListener(MainFrame photoStampFrame, JComboBox comboBox) {
		owner = photoStampFrame;
		box = comboBox;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// A combo box change fires both a deselect and a select event, and reading getSelectedItem
		// makes both events store the new choice.
		owner.fontName = (String) this.box.getSelectedItem();
		owner.stampSettings.setTxtFont(owner.fontName);
	}
}
