/*
 * Runnable that, when run, builds a LicenseDetailsDialog from the owner's frame and that frame's
 * messages, then shows it.
 */
package com.garsazo.photostamp.app;

final class FrameOpener implements Runnable
{
  private ActionDispatcher owner;
  FrameOpener(final ActionDispatcher owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    final LicenseDetailsDialog ldialog = new LicenseDetailsDialog(owner.frame, owner.frame.messages);
    ldialog.setVisible(true);
  }
}
