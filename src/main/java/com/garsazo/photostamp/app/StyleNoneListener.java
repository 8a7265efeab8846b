/*
 * Sets the text effect to "none" in both the frame field and the stamp settings, so no effect is
 * selected after each click.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StyleNoneListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	StyleNoneListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.textEffect = "none";
		owner.stampSettings.setTxtEffect(owner.textEffect);
	}
}
