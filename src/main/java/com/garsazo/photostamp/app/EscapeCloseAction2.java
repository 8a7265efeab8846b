/*
 * Registered in the symbol picker's action map; it clears confirmed before disposing, so
 * isConfirmed returns false to the caller.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeCloseAction2 extends AbstractAction {

  private SymbolPickerDialog dialog;

  EscapeCloseAction2(SymbolPickerDialog pickerDialog) {
    dialog = pickerDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.confirmed = false;
    dialog.dispose();
  }
}
