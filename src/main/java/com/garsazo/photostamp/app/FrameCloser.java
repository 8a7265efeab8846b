/*
 * Runnable that, when run, calls checkRegistration on the frame held by its ActionDispatcher
 * owner.
 */
package com.garsazo.photostamp.app;

final class FrameCloser implements Runnable
{
  private ActionDispatcher owner;
  FrameCloser(final ActionDispatcher owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    owner.frame.checkRegistration();
  }
}
