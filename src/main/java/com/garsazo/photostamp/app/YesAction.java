/*
 * Y-key action for ConfirmDialog. It sets the pane's value to the Yes button, which closes the
 * dialog so confirm returns YES_OPTION.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class YesAction extends AbstractAction {
	private ConfirmDialog dialog;

	YesAction(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.optionPane.setValue(this.dialog.yesButton);
	}
}
