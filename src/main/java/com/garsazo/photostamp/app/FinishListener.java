package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the progress dialog after the finish message and marks the run completed.
 */
final class FinishListener implements ActionListener {
	private ProgressTickListener t;

	FinishListener(ProgressTickListener t) {
		this.t = t;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.t.dialog.dispose();
		// Set after dispose; callers read getRunning once the modal show returns.
		this.t.dialog.running = true;
	}
}
