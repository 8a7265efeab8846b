/*
 * Close button handler for LicenseDetailsDialog; it only disposes the dialog, without the
 * registration check that the OK button runs.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicenseCloseListener implements ActionListener {

  private LicenseDetailsDialog dialog;

  LicenseCloseListener(LicenseDetailsDialog detailsDialog) {
    dialog = detailsDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.dispose();
  }
}
