/*
 * Makes a double click on the profile list load the selected profile by clicking the frame's load
 * button, so it takes the same path as that button.
 */
package com.garsazo.photostamp.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ProfileDoubleClickListener extends MouseAdapter
{
  private ProfileListPanel panel;

  ProfileDoubleClickListener(ProfileListPanel panel)
  {
    this.panel = panel;
  }

  /* (non-Javadoc)
   * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
   */
  @Override
  public final void mouseClicked(MouseEvent event)
  {
    try
    {
      // Single clicks and empty selections are ignored.
      if ((event.getClickCount() != 2) || (this.panel.frame.currentProfile == null) || (this.panel.frame.currentProfile.toString().length() <= 0))
        return;
      this.panel.frame.loadButton.doClick();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
