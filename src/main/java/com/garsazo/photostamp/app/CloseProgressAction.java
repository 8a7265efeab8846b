/*
 * Escape-key action for the progress dialog. It clears the running flag and disposes the dialog,
 * and unlike the Cancel button it leaves the job alone.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseProgressAction extends AbstractAction {
	private ProgressDialog2 dialog;

	CloseProgressAction(ProgressDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.running = false;
		this.dialog.dispose();
	}
}
