package com.garsazo.photostamp.app;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner listener class for image fade start value.
 * 
 */
final class FadeStartListener implements ChangeListener {
    
    // reference to the main app
    private MainFrame frame;
    private final JSpinner spinner;
    
    FadeStartListener(MainFrame f, JSpinner s) {
        frame = f;
        spinner = s;
    }
    
    /**
     * Stores the new start value. This assumes the spinner model holds Integer values.
     */
    public final void stateChanged(final ChangeEvent event) {
        frame.fadeStart = (Integer) spinner.getValue();
    }	
}
