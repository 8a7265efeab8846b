/*
 * Sets the text effect to "outline" in both the frame field and the stamp settings, so both hold
 * that value after each click.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OutlineStyleListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	OutlineStyleListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.textEffect = "outline";
		owner.stampSettings.setTxtEffect(owner.textEffect);
	}
}
