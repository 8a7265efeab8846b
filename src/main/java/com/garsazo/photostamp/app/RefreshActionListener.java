package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the QR code image when triggered.
 */
final class RefreshActionListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param frame The parent form.
	 */
	RefreshActionListener(MainFrame frame) {
		this.frame = frame;
	}

	/**
	 * Creates a QR code image.
	 *
	 * @param e The Action Event.
	 */
	@Override public final void actionPerformed(ActionEvent e) {
		// The QR image is rebuilt on demand through the frame, which holds the inputs.
		frame.runQr();
	}
}
