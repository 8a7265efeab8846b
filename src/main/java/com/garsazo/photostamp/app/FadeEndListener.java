package com.garsazo.photostamp.app;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner listener class for image fade end value.
 * 
 */
final class FadeEndListener implements ChangeListener {
    
    // reference to the main app
    private MainFrame frame;
    private final JSpinner spinner;
    
    FadeEndListener(MainFrame f, JSpinner s) {
        frame = f;
        spinner = s;
    }
    
    /**
     * Stores the new end value, assuming Integer spinner values.
     */
    public final void stateChanged(final ChangeEvent event) {
        frame.fadeEnd = (Integer) spinner.getValue();
    }	
}
