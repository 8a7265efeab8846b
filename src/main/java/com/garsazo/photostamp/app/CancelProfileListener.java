/*
 * Closes the save-profile dialog when its cancel button fires, disposing it without writing any
 * profile file to disk.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelProfileListener implements ActionListener
{
  private SaveProfileDialog dialog;

  CancelProfileListener(SaveProfileDialog saveProfileDialog)
  {
	  this.dialog = saveProfileDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.dispose();
  }
}
