/*
 * Timer callback that copies the progress state's value into the dialog's bar on each tick and,
 * once that state reports done, stops the timer and closes the dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressTimerListener implements ActionListener
{
  private ProgressDialog dialog;

  /**
   * Constructor.
   * @param buildProgressDialog The dialog to refresh.
   */
  ProgressTimerListener(ProgressDialog buildProgressDialog)
  {
    this.dialog = buildProgressDialog;
  }

  public final void actionPerformed(ActionEvent e)
  {
    dialog.progressBar.setValue(dialog.progress.getProgress());
    if (dialog.progress.isDone())
    {
      dialog.refreshTimer.stop();
      dialog.dispose();
    }
  }
}
