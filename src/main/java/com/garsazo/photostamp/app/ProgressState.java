/*
 * Shared progress record: a counter capped by maxProgress (1000 by default), plus done and
 * cancelled flags that other threads read.
 */
package com.garsazo.photostamp.app;

final class ProgressState
{
  volatile int progress = 0;
  int maxProgress;
  volatile boolean done = false;
  boolean cancelled = false;

  public final int getProgress()
  {
    return this.progress;
  }

  public final boolean isDone() {
    return this.done;
  }

  public ProgressState()
  {
    this.maxProgress = 1000;
  }
}
