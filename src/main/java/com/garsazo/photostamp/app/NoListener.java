/*
 * Click handler for ConfirmDialog's No button. It sets the pane's value to that button, which
 * closes the dialog so confirm returns NO_OPTION.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoListener implements ActionListener {
	private ConfirmDialog dialog;

	NoListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.optionPane.setValue(this.dialog.noButton);
	}
}
