/*
 * Checks the right margin field when focus tries to leave it. Empty text passes without touching
 * stampSettings. A non-negative integer is stored. Any other text is rejected.
 */
package com.garsazo.photostamp.app;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Despite its name, this verifier reads and writes the image right margin of the stamp settings.
 */
final class WatermarkSpacingVerifier extends InputVerifier {

  private MainFrame owner = null;

  WatermarkSpacingVerifier(MainFrame ownerFrame) {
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
          owner.stampSettings.setImgMarginRight(30);
          owner.imageMarginRight.setText(owner.stampSettings.getImgMarginRight()+"");
          return false;
        }
        else {
          owner.stampSettings.setImgMarginRight(value);
        }
      }
      catch(NumberFormatException e) {
        // Restore previous acceptable value if string entered is not a number
        owner.imageMarginRight.setText(owner.stampSettings.getImgMarginRight()+"");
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
      owner.imageMarginRight.setSelectionStart(0);
      owner.imageMarginRight.setSelectionEnd(owner.imageMarginRight.getText().length());
      owner.getToolkit().beep();
    }
    return valid;
  }

}
