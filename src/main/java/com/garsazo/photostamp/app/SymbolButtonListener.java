/*
 * Stores the clicked button's symbol and sets confirmed on the shared dialog, then disposes it,
 * which ends the modal wait in buildLayout.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SymbolButtonListener implements ActionListener {

  private SymbolPickerDialog dialog;
  private final String symbol;

  SymbolButtonListener(SymbolPickerDialog pickerDialog, String symbol) {
    dialog = pickerDialog;
    this.symbol = symbol;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.selectedSymbol = symbol;
    dialog.confirmed = true;
    dialog.dispose();
  }
}
