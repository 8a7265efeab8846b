/*
 * Escape-key action bound in LicenseDetailsDialog's root pane; like the Close button, it disposes
 * the dialog with no registration check.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LicenseEscapeAction extends AbstractAction {

  private LicenseDetailsDialog dialog;

  LicenseEscapeAction(LicenseDetailsDialog detailsDialog) {
    dialog = detailsDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.dispose();
  }
}
