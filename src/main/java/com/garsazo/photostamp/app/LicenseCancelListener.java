/*
 * Cancel button handler that marks the license dialog as not confirmed and then disposes it, which
 * ends the modal wait in the code that opened it.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancel action responder.
 */
final class LicenseCancelListener implements ActionListener
{
  private LicenseDialog dialog;

  /**
   * Constructor.
   * @param licenseDialog LicenseDialog
   */
  LicenseCancelListener(LicenseDialog licenseDialog)
  {
    this.dialog = licenseDialog;
  }

  public final void actionPerformed(ActionEvent ae)
  {
    dialog.confirmed = false;
    dialog.dispose();
  }
}
