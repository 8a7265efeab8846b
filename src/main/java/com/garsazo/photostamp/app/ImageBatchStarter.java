/*
 * The constructor blocks on join until every GridStampWorker has returned, so it runs entirely in
 * the creating thread. processedCount is reset first, and finished is set only after all joins.
 * Interrupts and other exceptions are printed, not rethrown.
 */
package com.garsazo.photostamp.app;

/**
 * Splits the job's files over three worker threads, runs them from the
 * constructor and waits for all of them before marking the job finished.
 */
final class ImageBatchStarter {

  ImageBatchStarter(GridStampBatchJob batchJob) {
    try {
      batchJob.processedCount = 0;
      Thread threads[] = new Thread[3];
      for (int i = 0;
           i < 3;
           i++) {
          // Dividing by 3 and adding 1 makes three chunks cover the list: 10 files give chunk 4
          // and ranges 0-4, 4-8 and 8-12, so the last range runs past the end.
          int chunkSize = batchJob.files.size() / 3 + 1;
          GridStampWorker worker = new GridStampWorker(
              batchJob,
              batchJob.files,
              batchJob.outputDir,
              i * chunkSize,
              (i + 1) * chunkSize,
              batchJob.drawHorizontalLines,
              batchJob.drawVerticalLines,
              batchJob.gridSpacing,
              batchJob.keepExif,
              batchJob.suffix
              );
          threads[i] = new Thread(worker);
      }


      for (int i = 0;
           i < 3;
           i++)
        threads[i].start();


      for (int i = 0;
           i < 3;
           i++) {
        try {
          threads[i].join();
        }
        catch (InterruptedException e) {
          e.printStackTrace();
        }
      }


      batchJob.finished = true;
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }

  }
}
