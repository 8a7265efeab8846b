package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SpinnerNumberModel;

/**
 * Button listener class for width resize button.
 * 
 */
final class WidthSizeAction implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    WidthSizeAction(MainFrame f) {
        frame = f;
    }
    
    /**
     * Switches to width mode and replaces the spinner model with a range of 1 to 1000, starting at
     * 200.
     */
    public final void actionPerformed(final ActionEvent event) {
        frame.resizeMode = "width";
        
        // initialize spinner size
        frame.thumbnailSize = 200;
        frame.thumbnailSizeSpinner.setModel( new SpinnerNumberModel(200, 1, 1000, 1));
    }
    
}
