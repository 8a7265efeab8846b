/*
 * An AsyncTask whose compute resets the shared ProgressState and then builds a ProgressTicker.
 * compute returns only after the ticker has driven the state to done.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class TickerFactory extends AsyncTask
{
  private ProgressState state;

  TickerFactory(ProgressState state)
  {
    this.state = state;
  }

  @Override
  public final Object compute()
  {
    this.state.progress = 0;
    this.state.done = false;
    this.state.cancelled = false;
    return new ProgressTicker(this.state);
  }
}
