/*
 * Escape-key action of the profile list frame; it disposes the frame, giving the same result as
 * the close button.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseFrameAction extends AbstractAction
{
  private ProfileListFrame dialog;

  CloseFrameAction(ProfileListFrame profileListFrame)
  {
    this.dialog = profileListFrame;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.dispose();
  }
}
