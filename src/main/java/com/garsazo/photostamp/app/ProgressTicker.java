/*
 * Simulates progress inside the constructor and blocks the caller until it finishes. Every half
 * second it adds a random 0 to 499 to progress, until progress reaches maxProgress; it then clamps
 * progress and sets done.
 */
package com.garsazo.photostamp.app;

final class ProgressTicker
{
  ProgressTicker(ProgressState state)
  {
    while (!state.done)
      try {
        Thread.sleep(500L);
        state.progress += (int)(Math.random() * 500.0D);
        if (state.progress >= state.maxProgress)
        {
          state.done = true;
          state.progress = state.maxProgress;
        }
      }
      catch (InterruptedException e)
      {
      }
  }
}
