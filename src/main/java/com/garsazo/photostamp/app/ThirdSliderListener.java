/*
 * Copies the given slider's value into the main frame's blurLevel on each change event, including
 * those fired while the knob is still being dragged.
 */
package com.garsazo.photostamp.app;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ThirdSliderListener implements ChangeListener {
  
    private MainFrame frame;
    private final JSlider slider;

    ThirdSliderListener(MainFrame frame, final JSlider slider) { this.frame = frame; this.slider = slider; }

    @Override
    public final void stateChanged(final ChangeEvent e) {
        frame.blurLevel = slider.getValue();
    }
}
