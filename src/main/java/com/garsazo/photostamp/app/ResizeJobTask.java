/*
 * compute resets the job's progress and flags, then builds a ResizeJobStarter, whose constructor
 * runs all the workers to completion.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class ResizeJobTask extends AsyncTask {

  private ResizeJob job;

  ResizeJobTask(ResizeJob resizeJob) {
    job = resizeJob;
  }

  @Override
  public final Object compute() {
    job.processedCount = 0;
    job.finished = false;
    job.cancelled = false;
    return new ResizeJobStarter(job);
  }
}
