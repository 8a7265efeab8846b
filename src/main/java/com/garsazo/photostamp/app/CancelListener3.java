/*
 * Handles the progress dialog's Cancel button. It cancels the attached job when there is one,
 * clears the running flag and disposes the dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener3 implements ActionListener {
	private ProgressDialog2 dialog;

	CancelListener3(ProgressDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (this.dialog.task != null) {
			this.dialog.task.cancel();
		}
		// With running false, getRunning reports that the job did not finish normally.
		this.dialog.running = false;
		this.dialog.dispose();
	}
}
