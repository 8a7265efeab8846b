package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Escape key and close button: stops the slideshow timer, then closes the guide.
 */
final class CloseGuideAction extends AbstractAction {
	private GuideFrame frame;

	CloseGuideAction(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.frame.slideshowTimer.cancel();
		this.frame.dispose();
	}
}
