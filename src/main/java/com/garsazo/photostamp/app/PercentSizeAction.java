package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SpinnerNumberModel;

/**
 * Button listener class for percent resize button.
 * 
 */
final class PercentSizeAction implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    PercentSizeAction(MainFrame f) {
        frame = f;
    }
    
    /**
     * Percent mode caps the spinner at 100 and starts it at 50.
     */
    public final void actionPerformed(final ActionEvent event) {
        frame.resizeMode = "percent";
        
        // initialize spinner size
        frame.thumbnailSize = 50;
        frame.thumbnailSizeSpinner.setModel( new SpinnerNumberModel(50, 1, 100, 1));
    }
    
}
