package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SpinnerNumberModel;

/**
 * Button listener class for height resize button.
 * 
 */
final class HeightSizeAction implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    HeightSizeAction(MainFrame f) {
        frame = f;
    }
    
    /**
     * Switches to height mode and resets the spinner range to 1 to 1000, with a value of 200.
     */
    public final void actionPerformed(final ActionEvent event) {
        frame.resizeMode = "height";
        
        // initialize spinner size
        frame.thumbnailSize = 200;
        frame.thumbnailSizeSpinner.setModel( new SpinnerNumberModel(200, 1, 1000, 1));
    }
    
}
