/*
 * Opens a color chooser seeded with the fade swatch's color and, when the user confirms, paints
 * the swatch and stores the color in the frame's fadeColor field.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

import com.garsazo.photostamp.imaging.StyledButton;

/**
 * Color chooser dialog class for the fade color button.
 * 
 */
final class FadeColorAction implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    private final StyledButton swatch;
    
    FadeColorAction(MainFrame f, StyledButton s) {
        frame = f;
        swatch = s;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        final Color color = JColorChooser.showDialog(frame, "Color Chooser", swatch.getBackground());
        // A null result means the dialog was cancelled, so the swatch and the stored color stay as
        // they were.
        if (color != null) {
            swatch.setBackground(color);
            frame.fadeColor = color;
        }
    }
    
}
