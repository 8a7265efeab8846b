/*
 * Copies the given slider's value into the main frame's brightness on each change event, including
 * those fired while the knob is still being dragged.
 */
package com.garsazo.photostamp.app;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FirstSliderListener implements ChangeListener {
  
    private MainFrame frame;
    private final JSlider slider;

    FirstSliderListener(MainFrame frame, final JSlider slider) { this.frame = frame; this.slider = slider; }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        frame.brightness = slider.getValue();
    }
}
