/*
 * Deletes the selected profile after the user confirms it: removes its file from disk and its
 * entry from the panel's shared list, then redraws the list.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import com.garsazo.photostamp.update.Watermark;

final class DeleteProfileListener implements ActionListener
{
  private ProfileListPanel panel;

  DeleteProfileListener(ProfileListPanel panel)
  {
    this.panel = panel; 
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Does nothing when no profile is selected or the selection's text is empty.
    if ((this.panel.frame.currentProfile == null) || (this.panel.frame.currentProfile.toString().length() <= 0))
      return;
    ConfirmDialog confirmDialog = new ConfirmDialog(this.panel.frame, this.panel.frame.bundle, this.panel.frame.bundle.getMessage("ccFrame.deleteConfirm"), this.panel.frame.bundle.getMessage("ccFrame.confirmation"));
    if (confirmDialog.confirm() != JOptionPane.YES_OPTION)
      return;
    File file = this.panel.frame.currentProfile.getFile();
    file.delete();
    this.panel.profiles.remove(this.panel.frame.currentProfile);
    // Keeps at least one entry in the list, so deleting the last profile puts a new default
    // Watermark back in its place.
    if (this.panel.profiles.size() == 0)
      this.panel.profiles.add(new Watermark());
    this.panel.refreshList();
  }
}
