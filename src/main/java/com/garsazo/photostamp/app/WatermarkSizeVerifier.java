/*
 * Checks the bottom margin field when focus tries to leave it. Empty text passes without touching
 * stampSettings. A non-negative integer is stored. Any other text is rejected.
 */
package com.garsazo.photostamp.app;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Despite its name, this verifier reads and writes the image bottom margin of the stamp settings.
 */
final class WatermarkSizeVerifier extends InputVerifier {

  private MainFrame owner = null;

  WatermarkSizeVerifier(MainFrame ownerFrame) {
    super();
    owner = ownerFrame;
  }

  public final boolean verify(JComponent input) {
    JTextField field = (JTextField)input;
    if (field.getText().length() != 0) {
      try {
        // Text such as "12a", or a number beyond int range such as 3000000000, throws
        // NumberFormatException and goes to the catch.
        int value = Integer.parseInt(field.getText());
        // A negative entry such as -5 resets the setting to 30 and writes the stored value back to
        // the field, but still returns false.
        if (value < 0) {
          owner.stampSettings.setImgMarginBottom(30);
          owner.imageMarginBottom.setText(owner.stampSettings.getImgMarginBottom()+"");
          return false;
        }
        else {
          owner.stampSettings.setImgMarginBottom(value);
        }
      }
      catch(NumberFormatException e) {
        // Restore previous acceptable value if string entered is not a number
        owner.imageMarginBottom.setText(owner.stampSettings.getImgMarginBottom()+"");
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean shouldYieldFocus(JComponent source, JComponent target) {
    boolean valid = super.shouldYieldFocus(source, target);

    // super.shouldYieldFocus reports the verify result. On rejection the focus stays, all text is
    // selected so typing replaces it, and a beep signals the error.
    if (!valid) {
      owner.imageMarginBottom.setSelectionStart(0);
      owner.imageMarginBottom.setSelectionEnd(owner.imageMarginBottom.getText().length());
      owner.getToolkit().beep();
    }
    return valid;
  }

}
