/*
 * Lets the user pick the QR code background color. The chooser opens on the swatch's current
 * color, and a confirmed pick goes to the swatch, to the frame's qrBackgroundColor and, as a hex
 * string, into the frame's QR settings.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.StyledButton;

/**
 * Color chooser dialog class for the background color button.
 * 
 */
final class BackgroundColorAction implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    private final StyledButton swatch;
    
    BackgroundColorAction(MainFrame f, StyledButton s) {
        frame = f;
        swatch = s;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        // showDialog blocks until the dialog closes and returns null when the user cancels.
        final Color color = JColorChooser.showDialog(frame, "Color Chooser", swatch.getBackground());
        if (color != null) {
            swatch.setBackground(color);
            frame.qrBackgroundColor = color;
            // The settings keep the color as PlatformUtil.colorToHex text while the frame keeps
            // the Color object, so both are written together to stay in step.
            frame.qrSettings.setQrcodeBg(PlatformUtil.colorToHex( frame.qrBackgroundColor));
        }
    }
    
}
