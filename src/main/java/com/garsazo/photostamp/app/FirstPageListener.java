/*
 * Jumps the guide to its first slide under a wait cursor, and puts the default cursor back
 * afterwards even when loading throws.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class FirstPageListener implements ActionListener {
	private GuideFrame frame;

	FirstPageListener(GuideFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// Forcing page 1 makes showPage(0) pass its not-current check, so slide 0 loads even
			// if it is already shown. On success the decrement leaves currentPage at 0; on
			// IOException it stays at 1.
			this.frame.currentPage = 1;
			if (this.frame.showPage(this.frame.currentPage - 1)) {
				--this.frame.currentPage;
			}
		} catch (IOException e2) {
			this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
