/*
 * Refreshes the QR preview by calling the main frame's showQrPreview whenever its action fires; it
 * holds no other state.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener2 implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	RefreshListener2(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.showQrPreview();
	}
}
