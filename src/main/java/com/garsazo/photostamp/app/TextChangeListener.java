/*
 * Keeps the settings' text equal to the watermark field by copying the field's whole text on each
 * insert, removal or attribute change in its document.
 */
package com.garsazo.photostamp.app;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextChangeListener implements DocumentListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	TextChangeListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void insertUpdate(DocumentEvent e) {
		// The whole text is re-read instead of applying the event's offset, so every kind of edit
		// stores the same full string.
		owner.stampSettings.setTxtText(owner.watermarkText.getText());
	}

	@Override
	public final void removeUpdate(DocumentEvent e) {
		owner.stampSettings.setTxtText(owner.watermarkText.getText());
	}

	@Override
	public final void changedUpdate(DocumentEvent e) {
		owner.stampSettings.setTxtText(owner.watermarkText.getText());
	}
}
