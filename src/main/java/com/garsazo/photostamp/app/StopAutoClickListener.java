/*
 * Cancels the guide frame's slideshow timer and swaps the toggles, so only play can be pressed
 * again.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops the quick start guide's slideshow.
 */
final class StopAutoClickListener implements ActionListener {
	private GuideFrame frame;

	StopAutoClickListener(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The timer is the one StartAutoClickListener made; a cancelled timer cannot be reused,
		// which is why starting always creates a new one.
		this.frame.slideshowTimer.cancel();
		this.frame.playToggle.setEnabled(true);
		this.frame.stopToggle.setEnabled(false);
	}
}
