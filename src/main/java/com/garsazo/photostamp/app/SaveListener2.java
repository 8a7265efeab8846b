package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save button handler. It runs validation and saving in savePassword(), which sets confirmed.
 */
final class SaveListener2 implements ActionListener {

  private SetPasswordDialog dialog;

  SaveListener2(SetPasswordDialog spDialog) {
    dialog = spDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent ev) {
    dialog.savePassword();
  }
}
