/*
 * Closes the about dialog it was built with whenever its action fires, releasing the dialog's
 * window resources through dispose.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private AboutDialog owner;

	CancelListener(AboutDialog aboutDialog) {
		owner = aboutDialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.dispose();
	}
}
