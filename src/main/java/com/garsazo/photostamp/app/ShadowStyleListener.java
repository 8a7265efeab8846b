/*
 * Sets the text effect to "shadow" in both the frame field and the stamp settings, so both hold
 * that value after each click.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShadowStyleListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	ShadowStyleListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.textEffect = "shadow";
		owner.stampSettings.setTxtEffect(owner.textEffect);
	}
}
