/*
 * Order button handler of TrialDialog: it opens the order page through UsageTracker with the
 * end-dialog argument, then disposes the modal dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrialOrderListener implements ActionListener {

  private TrialDialog dialog;

  TrialOrderListener(TrialDialog trialDialog) {
    dialog = trialDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent actionevent) {
    UsageTracker.openOrderPage("software", "end-dialog", "inhouse");
    dialog.dispose();
  }
}
