/*
 * Async step that clears the job's processed count and its finished and cancelled flags, then
 * returns a PhotoBatchRunner built for that job.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class WatermarkJobFactory extends AsyncTask
{
  private WatermarkJob job;

  WatermarkJobFactory(WatermarkJob watermarkJob)
  {
    this.job = watermarkJob;
  }

  @Override
  public final Object compute()
  {
    this.job.processedCount = 0;
    this.job.finished = false;
    this.job.cancelled = false;
    return new PhotoBatchRunner(this.job);
  }
}
