/*
 * Turns the fade-direction combo box's selected index into an ImageJob direction constant held in
 * the frame's fadeDirection field.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Item listener class for combo box with fade directions.
 * 
 */
final class ComboSelectionListener implements ItemListener {
    
    // reference to the main app
    private MainFrame frame;
    private final JComboBox combo;
    
    ComboSelectionListener(MainFrame f, JComboBox c) {
        frame = f;
        combo = c;
    }
    
    public final void itemStateChanged(final ItemEvent event) {
        // Index order must match the combo's item order: 0 top-down, 1 bottom-up, 2 left-right, 3
        // right-left. Any other index, such as -1 with nothing selected, leaves fadeDirection
        // unchanged.
        if (combo.getSelectedIndex() == 0) {
            frame.fadeDirection = ImageJob.TOP_DOWN;
        } else if (combo.getSelectedIndex() == 1) {
            frame.fadeDirection = ImageJob.BOTTOM_UP;
        } else if (combo.getSelectedIndex() == 2) {
            frame.fadeDirection = ImageJob.LEFT_RIGHT;
        } else if (combo.getSelectedIndex() == 3) {
            frame.fadeDirection = ImageJob.RIGHT_LEFT;
        } 
    }
}
