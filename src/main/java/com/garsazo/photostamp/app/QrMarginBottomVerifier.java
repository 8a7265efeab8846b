/*
 * Checks the QR bottom margin field when focus tries to leave it, and copies a valid value into
 * the frame's QR settings. Empty text passes and leaves the setting unchanged. Negative numbers
 * reset the setting to 30, and text that is not an int restores the stored margin. Both of those
 * keep focus in the field.
 */
package com.garsazo.photostamp.app;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Input verifier class for the QR code bottom stamp margin field.
 * 
 */
final class QrMarginBottomVerifier extends InputVerifier {
    
    // reference to the main app
    private MainFrame frame;
    
    QrMarginBottomVerifier(MainFrame f) {
        frame = f;
    }
    
    public final boolean verify(final JComponent input) {
        final JTextField field = (JTextField)input;
        String text = field.getText();
        boolean ok = true;
        if (text.length() != 0) {
            try {
                final int value = Integer.parseInt(field.getText());
                
                // Example: typing -5 stores 30, shows "30" and returns false; the field now holds
                // a valid number, so the next attempt to leave it passes.
                if (value < 0) {
                    frame.qrSettings.setImgMarginBottom(30);
                    frame.qrMarginBottom.setText(String.valueOf(frame.qrSettings.getImgMarginBottom()));
                    ok = false;
                } else {
                    frame.qrSettings.setImgMarginBottom(value);
                }
            } catch (final NumberFormatException ex) {
                // Reached for non-numeric text and for numbers beyond int range such as
                // 99999999999; the field shows the stored margin again.
                frame.qrMarginBottom.setText(String.valueOf(frame.qrSettings.getImgMarginBottom()));
                ok = false;
            }
        }
        return ok;
    }
    
    public final boolean shouldYieldFocus(final JComponent source, final JComponent target) {
        boolean ok = true;
        // The superclass runs verify on the source; on rejection the whole field text is selected
        // and the toolkit beeps.
        if (!super.shouldYieldFocus( source, target)) {
            ok = false;
            frame.qrMarginBottom.setSelectionStart(0);
            frame.qrMarginBottom.setSelectionEnd(frame.qrMarginBottom.getText().length());
            frame.getToolkit().beep();
        }
        return ok;
    }
    
}
