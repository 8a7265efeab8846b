/*
 * Handles Enter in OpenPasswordDialog's password field by running the same checkPassword() as the
 * OK button.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SubmitListener implements ActionListener {

  private OpenPasswordDialog dialog;

  SubmitListener(OpenPasswordDialog oDialog) {
    dialog = oDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ev) {
    dialog.checkPassword();
  }
}
