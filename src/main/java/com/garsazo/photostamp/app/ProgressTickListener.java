/*
 * Runs on each one-second tick of the progress dialog's timer. It copies the job's processed count
 * into the bar. Once the job reports finished, it beeps, stops the timer, restores the cursor and
 * shows a summary whose acknowledgement FinishListener handles. The message is chosen in priority
 * order: paused gives outputFailed, cancelled gives cancelled, failed files give the finished and
 * convertFail lines plus one path per file, and otherwise the finished line alone.
 */
package com.garsazo.photostamp.app;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import com.garsazo.photostamp.imaging.Dialogs;

final class ProgressTickListener implements ActionListener {
	/**
	 * Package-visible so FinishListener can reach the dialog through this listener.
	 */
	final ProgressDialog2 dialog;

	ProgressTickListener(ProgressDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FinishListener l;
		if (this.dialog.status.equals("WATERMARK")) {
			this.dialog.progressBar.setValue(this.dialog.task.getProcessed());
			if (this.dialog.task.isFinished()) {
				Toolkit.getDefaultToolkit().beep();
				this.dialog.progressTimer.stop();
				// A null cursor makes the dialog inherit its parent's cursor, which clears the
				// wait cursor set in startTask.
				this.dialog.setCursor(null);
				l = new FinishListener(this);
				String[] message = null;
				if (this.dialog.task.isPaused()) {
					message = new String[]{this.dialog.messages.getMessage("outputFrame.outputFailed")};
				} else if (this.dialog.task.isCancelled()) {
					message = new String[]{this.dialog.messages.getMessage("outputFrame.cancelled")};
				} else if (this.dialog.task.getFailedFiles().size() > 0) {
					// Two header lines plus one per file; for example, two failed files make a
					// four-line message.
					message = new String[this.dialog.task.getFailedFiles().size() + 2];
					message[0] = this.dialog.messages.getMessage("outputFrame.outputFinished");
					message[1] = this.dialog.messages.getMessage("watermarkFrame.convertFail");
					for (int i = 0; i < this.dialog.task.getFailedFiles().size(); ++i) {
						message[i + 2] = ((File) this.dialog.task.getFailedFiles().get(i)).getAbsolutePath();
					}
				} else {
					message = new String[]{this.dialog.messages.getMessage("outputFrame.outputFinished")};
				}
				Dialogs.showMessage(this.dialog.frame, this.dialog.messages.getMessage("outputFrame.output"), this.dialog.messages.getMessage("outputFrame.output"), message, l);
			}
		}
	}
}
