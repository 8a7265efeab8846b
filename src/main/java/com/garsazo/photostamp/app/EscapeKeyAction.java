/*
 * Action bound to the Escape key of SetPasswordDialog; it closes the dialog and clears confirmed,
 * the same way the cancel button does.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeKeyAction extends AbstractAction {

  private SetPasswordDialog dialog;

  EscapeKeyAction(SetPasswordDialog spDialog) {
    dialog = spDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ev) {
    dialog.dispose();
    dialog.confirmed = false;
  }
}
