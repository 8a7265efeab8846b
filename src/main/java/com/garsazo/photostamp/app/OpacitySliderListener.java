/*
 * Copies the slider's value into the owner's imageOpacity and then into stampSettings on every
 * change event, so the setting follows the knob while it is dragged, not only on release.
 */
package com.garsazo.photostamp.app;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OpacitySliderListener implements ChangeListener {

  private MainFrame owner;
  private final JSlider slider;

  OpacitySliderListener(MainFrame ownerFrame, JSlider sliderInstance) {
    owner = ownerFrame;
    slider = sliderInstance;
  }

  public final void stateChanged(ChangeEvent e) {
    owner.imageOpacity = slider.getValue();
    owner.stampSettings.setImgOpacity(owner.imageOpacity);
  }
}
