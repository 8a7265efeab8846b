/*
 * Escape-key action for ConfirmDialog. It sets the pane's value to the No button, which closes the
 * dialog and makes confirm return NO_OPTION.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeAction2 extends AbstractAction {
	private ConfirmDialog dialog;

	EscapeAction2(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.optionPane.setValue(this.dialog.noButton);
	}
}
