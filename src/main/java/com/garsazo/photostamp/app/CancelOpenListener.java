/*
 * Cancel handler for OpenPasswordDialog: it clears the dialog's confirmed flag and then disposes
 * the dialog, so isConfirmed() returns false afterwards.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelOpenListener implements ActionListener {

  private OpenPasswordDialog dialog;

  CancelOpenListener(OpenPasswordDialog oDialog) {
    dialog = oDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ev) {
    dialog.confirmed = false;
    dialog.dispose();
  }
}
