/*
 * N-key action for ConfirmDialog. It sets the pane's value to the No button, which closes the
 * dialog so confirm returns NO_OPTION.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class NoAction extends AbstractAction {
	private ConfirmDialog dialog;

	NoAction(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.optionPane.setValue(this.dialog.noButton);
	}
}
