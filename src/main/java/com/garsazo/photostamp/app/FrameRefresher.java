/*
 * Runnable that calls quit on its ActionDispatcher owner's frame when run.
 */
package com.garsazo.photostamp.app;

final class FrameRefresher implements Runnable
{
  private ActionDispatcher owner;
  FrameRefresher(final ActionDispatcher owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    owner.frame.quit();
  }
}
