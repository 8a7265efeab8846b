package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Starts the quick start guide's slideshow: the next button is clicked every delaySeconds.
 */
final class StartAutoClickListener implements ActionListener {
	private GuideFrame frame;

	StartAutoClickListener(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// A fresh Timer is needed because Timer cannot be reused once cancelled by stop.
		this.frame.slideshowTimer = new Timer();
		// delaySeconds must be at least 1, because scheduleAtFixedRate throws on a negative delay
		// or a zero period. With 5, the first click comes after 4 s, then every 5 s.
		this.frame.slideshowTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// clicked on the event thread, where Swing components are updated
				SwingUtilities.invokeLater(frame.nextButton::doClick);
			}
		}, (this.frame.delaySeconds - 1) * 1000, this.frame.delaySeconds * 1000);
		this.frame.playToggle.setEnabled(false);
		this.frame.stopToggle.setEnabled(true);
	}
}
