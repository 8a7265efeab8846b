/*
 * Background task for a WatermarkJob2: compute clears the job's count and flags, then builds a
 * BatchRunner2, whose constructor carries out the whole run.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.AsyncTask;

final class ProcessingTask extends AsyncTask {
    
    private WatermarkJob2 job;
    ProcessingTask(WatermarkJob2 job) {
        this.job = job;
    }

    @Override
    public final Object compute() {
        job.processedCount = 0;
        job.finished = false;
        job.cancelled = false;
        return new BatchRunner2(job);
    }
}
