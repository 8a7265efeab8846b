/*
 * Close button handler of TrialDialog; it only disposes the dialog, unlike TrialOrderListener,
 * which first opens the order page.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrialDialogCloseListener implements ActionListener {

  private TrialDialog dialog;

  TrialDialogCloseListener(TrialDialog trialDialog) {
    dialog = trialDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    dialog.dispose();
  }
}
