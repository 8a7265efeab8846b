/*
 * Moves the guide back one slide under a wait cursor, and restores the default cursor afterwards
 * even when loading throws.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class PrevPageListener implements ActionListener {
	private GuideFrame frame;

	PrevPageListener(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// From the first slide, showPage(-1) returns false, so currentPage stays at 0.
			if (this.frame.showPage(this.frame.currentPage - 1)) {
				--this.frame.currentPage;
			}
		} catch (IOException e2) {
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
