/*
 * Moves the guide forward one slide under a wait cursor. This listener catches any exception, not
 * just IOException.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextPageListener implements ActionListener {
	private GuideFrame frame;

	NextPageListener(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// From the last slide, showPage(5) returns false, so currentPage stays at 4 and
			// nothing changes.
			if (this.frame.showPage(this.frame.currentPage + 1)) {
				++this.frame.currentPage;
			}
		} catch (Exception e2) {
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
