/*
 * OK button handler for OpenPasswordDialog; it calls checkPassword(), which disposes the dialog
 * only when the password matches.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {

  private OpenPasswordDialog dialog;

  OkListener(OpenPasswordDialog oDialog) {
    dialog = oDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ev) {
    dialog.checkPassword();
  }
}
