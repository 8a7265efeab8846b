/*
 * Loads the selected saved profile into the main window: reads its file, takes the name from the
 * first line, parses the settings on the second line, installs the result on the owner frame,
 * rebuilds that frame's UI and closes the list. Any exception is printed and the list stays open.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import com.garsazo.photostamp.update.Watermark;

final class LoadProfileListener implements ActionListener
{
  private ProfileListFrame dialog;

  LoadProfileListener(ProfileListFrame profileListFrame)
  {
	 {
    this.dialog = profileListFrame;
  }
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    try
    {
      if ((this.dialog.currentProfile == null) || (this.dialog.currentProfile.getFile() == null) || (!this.dialog.currentProfile.getFile().exists()))
        return;
      String profileText = ImageStamper.readFileText(this.dialog.currentProfile.getFile());
      String[] text = profileText.split("\n");
      this.dialog.currentProfile.setName(text[0]);
      ArrayList list = Watermark.parse(text[1].trim());
      // Only a parse that yields exactly one watermark replaces the selection; otherwise the
      // listed profile object is installed as it is.
      if (list.size() == 1)
        this.dialog.currentProfile = ((Watermark)list.get(0));
      ((MainFrame)this.dialog.owner).stampSettings = this.dialog.currentProfile;
      ((MainFrame)this.dialog.owner).buildMainUi();
      this.dialog.dispose();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
