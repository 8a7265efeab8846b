/*
 * OK handler of LicenseDetailsDialog: it disposes the dialog, then calls checkRegistration on the
 * parent, which therefore must be a MainFrame.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicenseOkListener implements ActionListener {

  private LicenseDetailsDialog dialog;

  LicenseOkListener(LicenseDetailsDialog detailsDialog) {
    dialog = detailsDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.dispose();
    ((MainFrame) dialog.parentFrame).checkRegistration();
  }
}
