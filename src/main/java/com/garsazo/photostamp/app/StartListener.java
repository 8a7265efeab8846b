/*
 * Start button handler. It calls the dialog's startTask, which starts the progress timer and the
 * job.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StartListener implements ActionListener {
	private ProgressDialog2 dialog;

	StartListener(ProgressDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.dialog.startTask();
	}
}
