/*
 * Checks the qrMarginTop field and stores its value as the qrSettings top margin. Empty text
 * passes unchanged, a non-negative integer is saved, and anything else is rejected.
 */
package com.garsazo.photostamp.app;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

final class WatermarkTextSizeVerifier extends InputVerifier {

  private MainFrame owner = null;
  
  WatermarkTextSizeVerifier(MainFrame ownerFrame) {
    super();
    owner = ownerFrame;
  }

  public final boolean verify(JComponent input) {
    JTextField field = (JTextField)input;
    if (field.getText().length() != 0) {
      try {
        // Text such as "abc", or a number beyond int range, throws NumberFormatException and goes
        // to the catch.
        int value = Integer.parseInt(field.getText());
        // A negative entry such as -1 resets the setting to 30 and shows the stored value, but
        // still returns false.
        if (value < 0) {
          owner.qrSettings.setImgMarginTop(30);
          owner.qrMarginTop.setText(owner.qrSettings.getImgMarginTop()+"");
          return false;
        }
        else {
          owner.qrSettings.setImgMarginTop(value);
        }
      }
      catch(NumberFormatException e) {
        // Restore previous acceptable value if string entered is not a number
        owner.qrMarginTop.setText(owner.qrSettings.getImgMarginTop()+"");
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean shouldYieldFocus(JComponent source, JComponent target) {
    boolean valid = super.shouldYieldFocus(source, target);

    // On rejection the focus stays, the whole field text is selected for replacement, and the
    // toolkit beeps.
    if (!valid) {
      owner.qrMarginTop.setSelectionStart(0);
      owner.qrMarginTop.setSelectionEnd(owner.qrMarginTop.getText().length());
      owner.getToolkit().beep();
    }
    return valid;
  }
}
