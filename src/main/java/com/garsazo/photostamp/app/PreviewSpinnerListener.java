package com.garsazo.photostamp.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner listener class for the QR code size spinner control.
 * 
 */
final class PreviewSpinnerListener implements ChangeListener {
    
    // reference to the main app
    private MainFrame frame;
    
    PreviewSpinnerListener(MainFrame f) {
        frame = f;
    }
    
    /**
     * Copies the spinner value into qrWidth. The cast assumes the spinner model holds Integer
     * values.
     */
    public final void stateChanged(final ChangeEvent event) {
        frame.qrWidth = (Integer) frame.qrWidthSpinner.getValue();
    }
}
