/*
 * Validates the left margin field, storing accepted values in the stamp settings. Empty text
 * passes without touching the settings, and a non-negative integer passes and is stored. Any other
 * input fails and the field is rewritten. After a failure, focus stays in the field, its whole
 * text is selected and the toolkit beeps.
 */
package com.garsazo.photostamp.app;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

final class LeftMarginVerifier extends InputVerifier {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	LeftMarginVerifier(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final boolean verify(JComponent component) {
		boolean verified = false;
		JTextField field = (JTextField) component;
		String text = field.getText();
		if (text.length() == 0) {
			verified = true;
		} else {
			try {
				int fieldValue = Integer.parseInt(field.getText());
				// A negative entry resets the stored margin to 30 and shows it, yet still fails;
				// for example "-1" becomes "30".
				if (fieldValue < 0) {
					owner.stampSettings.setTxtMarginLeft(30);
					owner.watermarkMarginLeft.setText(String.valueOf(owner.stampSettings.getTxtMarginLeft()));
				} else {
					owner.stampSettings.setTxtMarginLeft(fieldValue);
					verified = true;
				}
			} catch (NumberFormatException e) {
				// Non-numeric text, or a number beyond int range, brings back the last stored
				// margin; for example "1.5" turns back into "30".
				owner.watermarkMarginLeft.setText(String.valueOf(owner.stampSettings.getTxtMarginLeft()));
			}
		}
		return verified;
	}
	@Override
	public final boolean shouldYieldFocus(JComponent component, JComponent target) {
		// The superclass calls verify here, so a false result from verify reaches this branch.
		boolean focusOk = super.shouldYieldFocus(component, target);
		if (!focusOk) {
			owner.watermarkMarginLeft.setSelectionStart(0);
			owner.watermarkMarginLeft.setSelectionEnd(owner.watermarkMarginLeft.getText().length());
			owner.getToolkit().beep();
		}
		return focusOk;
	}
}
