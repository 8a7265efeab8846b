/*
 * Starts the main frame's runBrightness each time the action fires; nothing from the event itself
 * is used.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondaryActionListener implements ActionListener {
    private MainFrame frame;
    
    SecondaryActionListener(MainFrame frame) { this.frame = frame; }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        frame.runBrightness();
    }
}
