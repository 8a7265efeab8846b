/*
 * Cancel handler for SetPasswordDialog: it disposes the dialog and clears its confirmed flag, so
 * isConfirmed() returns false once showDialog() returns.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelPasswordListener implements ActionListener {

  private SetPasswordDialog dialog;

  CancelPasswordListener(SetPasswordDialog spDialog) {
    dialog = spDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ev) {
    dialog.dispose();
    dialog.confirmed = false;
  }
}
