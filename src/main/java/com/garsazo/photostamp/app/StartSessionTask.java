/*
 * Clears the job's processed count and its done and cancelled flags, then returns a new
 * ParallelLoader made for that job.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class StartSessionTask extends AsyncTask {

  private ImageStamper job;

  StartSessionTask(ImageStamper job) {
    this.job = job;
  }

  @Override
  public final Object compute() {
    job.processedCount = 0;
    job.done = false;
    job.cancelled = false;
    return new ParallelLoader(job);
  }
}
