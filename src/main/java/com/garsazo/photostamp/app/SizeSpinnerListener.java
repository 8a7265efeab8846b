package com.garsazo.photostamp.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner listener class for the thumbnail size spinner.
 * 
 */
final class SizeSpinnerListener implements ChangeListener {
    
    // reference to the main app
    private MainFrame frame;
    
    SizeSpinnerListener(MainFrame f) {
        frame = f;
    }
    
    /**
     * Copies the spinner value into thumbnailSize. The cast assumes an Integer model, which all
     * three size actions install.
     */
    public final void stateChanged(final ChangeEvent event) {
        frame.thumbnailSize = (Integer) frame.thumbnailSizeSpinner.getValue();
    }
}
