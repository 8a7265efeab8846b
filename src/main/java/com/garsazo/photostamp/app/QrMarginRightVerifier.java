/*
 * Checks the QR right margin field when focus tries to leave it, and copies a valid value into the
 * frame's QR settings. Empty text passes and leaves the setting unchanged. Negative numbers reset
 * the setting to 30, and text that is not an int restores the stored margin. Both of those keep
 * focus in the field.
 */
package com.garsazo.photostamp.app;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Input verifier class for the QR code right stamp margin field.
 * 
 */
final class QrMarginRightVerifier extends InputVerifier {
    
    // reference to the main app
    private MainFrame frame;
    
    QrMarginRightVerifier(MainFrame f) {
        frame = f;
    }
    
    public final boolean verify(final JComponent input) {
        final JTextField field = (JTextField)input;
        String text = field.getText();
        boolean ok = true;
        if (text.length() != 0) {
            try {
                final int value = Integer.parseInt(field.getText());
                
                // Example: typing -1 stores 30, shows "30" and returns false; since the field now
                // holds a valid number, the next attempt to leave it passes.
                if (value < 0) {
                    frame.qrSettings.setImgMarginRight(30);
                    frame.qrMarginRight.setText(String.valueOf(frame.qrSettings.getImgMarginRight()));
                    ok = false;
                } else {
                    frame.qrSettings.setImgMarginRight(value);
                }
            } catch (final NumberFormatException ex) {
                // Reached for non-numeric text such as "12px" and numbers beyond int range; the
                // field shows the stored margin again.
                frame.qrMarginRight.setText(String.valueOf(frame.qrSettings.getImgMarginRight()));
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
            frame.qrMarginRight.setSelectionStart(0);
            frame.qrMarginRight.setSelectionEnd(frame.qrMarginRight.getText().length());
            frame.getToolkit().beep();
        }
        return ok;
    }
    
}
