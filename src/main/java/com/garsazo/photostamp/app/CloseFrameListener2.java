/*
 * Handler for the profile list frame's close button; it disposes the frame without loading the
 * profile currently selected in the list.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseFrameListener2 implements ActionListener
{
  private ProfileListFrame dialog;

  CloseFrameListener2(ProfileListFrame profileListFrame)
  {
    this.dialog = profileListFrame;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.dispose();
  }
}
