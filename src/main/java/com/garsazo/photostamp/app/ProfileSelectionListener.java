/*
 * Tracks the list selection in the frame's currentProfile; clearing the selection stores null,
 * which the load, delete and double-click handlers each test for.
 */
package com.garsazo.photostamp.app;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.garsazo.photostamp.update.Watermark;

final class ProfileSelectionListener implements ListSelectionListener
{
  private ProfileListPanel panel;

  ProfileSelectionListener(ProfileListPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void valueChanged(ListSelectionEvent event)
  {
    this.panel.frame.currentProfile = ((Watermark) this.panel.profileList.getSelectedValue());
  }
}
