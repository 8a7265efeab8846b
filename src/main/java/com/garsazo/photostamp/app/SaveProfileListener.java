/*
 * Save button handler for the save-profile dialog; it leaves validation, writing and closing to
 * the dialog's saveProfile method.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveProfileListener implements ActionListener
{
  private SaveProfileDialog dialog;

  SaveProfileListener(SaveProfileDialog saveProfileDialog)
  {
	  this.dialog = saveProfileDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.saveProfile();
  }
}
