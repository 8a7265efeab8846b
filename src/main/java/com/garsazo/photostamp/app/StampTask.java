/*
 * Resets the job's counter and flags, then runs the whole stamping pass inside StampRunner's
 * constructor and returns that runner.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class StampTask extends AsyncTask
{
  private StampJob job;

  StampTask(StampJob job)
  {
    this.job = job;
  }

  public final Object compute()
  {
    job.done = 0;
    job.finished = false;
    job.cancelled = false;

    return new StampRunner(job);
  }
}
