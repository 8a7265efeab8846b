/*
 * Copies the slider's value into the frame's watermark opacity and into the settings on each
 * change event, including those fired while the thumb is dragged.
 */
package com.garsazo.photostamp.app;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SizeSliderListener implements ChangeListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	private final JSlider slider;
	SizeSliderListener(MainFrame photoStampFrame, JSlider jSlider) {
		owner = photoStampFrame;
		slider = jSlider;
	}
	@Override
	public final void stateChanged(ChangeEvent e) {
		this.owner.watermarkOpacity = this.slider.getValue();
		this.owner.stampSettings.setTxtOpacity(this.owner.watermarkOpacity);
	}
}
