/*
 * AsyncTask that resets the job's progress flags and then runs the whole batch by constructing a
 * StampRunner2, whose constructor does all the work.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class StampJobStarter extends AsyncTask {

  private StampJob2 job;

  StampJobStarter(StampJob2 oJob) {
    job = oJob;
  }

  @Override
  public final Object compute() {
    job.processedCount = 0;
    job.finished = false;
    job.cancelled = false;
    StampRunner2 runner = new StampRunner2(job);
    return runner;
  }
}
