package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button listener class for refresh image button.
 * 
 */
final class RefreshAction implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    RefreshAction(MainFrame f) {
        frame = f;
    }
    
    /**
     * Redraws the fade preview using the current settings.
     */
    public final void actionPerformed(final ActionEvent event) {
        frame.showFadePreview();
    }
}
