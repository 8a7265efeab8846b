/*
 * Jumps the guide to its last slide, index 4, under a wait cursor, and restores the default cursor
 * even when loading throws.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class LastPageListener implements ActionListener {
	private GuideFrame frame;

	LastPageListener(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Setting page 3 makes showPage(4) pass its not-current check, so slide 4 loads even
			// if it is already shown. Success raises currentPage to 4; on IOException it stays at
			// 3.
			this.frame.currentPage = 3;
			if (this.frame.showPage(this.frame.currentPage + 1)) {
				++this.frame.currentPage;
			}
		} catch (IOException e2) {
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
