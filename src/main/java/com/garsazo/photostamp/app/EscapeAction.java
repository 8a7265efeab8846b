package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeAction extends AbstractAction
{
  private LicenseDialog dialog;

  EscapeAction(LicenseDialog licenseDialog)
  {
    this.dialog = licenseDialog;
  }

  /**
   * Cancel out.
   * @param e The action event associated with this responder.
   */
  public final void actionPerformed(ActionEvent e)
  {
    // Closes without setting confirmed, so it stays false unless OK had already succeeded.
    dialog.dispose();
  }
}
