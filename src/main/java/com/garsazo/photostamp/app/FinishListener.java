/*
 * Runs when the finish message is acknowledged. It disposes the progress dialog and only then
 * marks it running, which is the one path shown where getRunning becomes true.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishListener implements ActionListener {
	private ProgressTickListener tickListener;

	FinishListener(ProgressTickListener tickListener) {
		this.tickListener = tickListener;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.tickListener.dialog.dispose();
		this.tickListener.dialog.running = true;
	}
}
