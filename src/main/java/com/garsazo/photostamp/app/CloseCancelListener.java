/*
 * Cancels the guide frame's java.util.Timer when its window starts closing, which discards any
 * slideshow tasks still scheduled.
 */
package com.garsazo.photostamp.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseCancelListener extends WindowAdapter {
	private GuideFrame frame;

	CloseCancelListener(GuideFrame gui) {
		this.frame = gui;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		this.frame.slideshowTimer.cancel();
	}
}
