package com.garsazo.photostamp.app;

/**
 * Splits the fade job's files over three worker threads, runs them from the constructor and waits
 * for all of them before marking the job finished.
 */
final class FadeRunner {

  FadeRunner(ImageJob job) {
    try {
      job.processedCount = 0;
      Thread threads[] = new Thread[3];
      for (int i = 0; i < 3; i++) {
        // Each worker gets size/3 + 1 indices, so the three ranges always cover every file.
        int chunk = job.files.size() / 3 + 1;
        threads[i] = new Thread(new FadeWorker(job, job.files, job.outputDir, i * chunk, (i + 1) * chunk, job.fadeColor,
            job.fadeStart, job.fadeEnd, job.direction, job.keepExif, job.format));
      }
      for (int i = 0; i < 3; i++) {
        threads[i].start();
      }
      for (int i = 0; i < 3; i++) {
        try {
          threads[i].join();
        }
        catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      job.finished = true;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
