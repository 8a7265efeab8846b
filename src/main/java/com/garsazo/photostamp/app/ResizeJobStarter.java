package com.garsazo.photostamp.app;

/**
 * Splits the job's files over three worker threads, runs them from the
 * constructor and waits for all of them before marking the job finished.
 */
final class ResizeJobStarter {

  ResizeJobStarter(ResizeJob resizejob) {
    try {
      resizejob.processedCount = 0;
      Thread threads[] = new Thread[3];
      for (int i = 0; i < 3; i++) {
        // Rounding the chunk up by one means 3 chunks always cover all files. With 9 files the
        // chunk is 4, and the last worker gets 8-12 and stops at 9.
        int chunk = resizejob.files.size() / 3 + 1;
        ResizeWorker worker = new ResizeWorker(
            resizejob,
            resizejob.files,
            i * chunk,
            (i + 1) * chunk,
            resizejob.outputDir,
            resizejob.resizeMode,
            resizejob.resizeValue,
            resizejob.keepExif,
            resizejob.format
            );
        threads[i] = new Thread(worker);
      }

      for (int i = 0; i < 3; i++) {
        threads[i].start();
      }

      for (int i = 0; i < 3; i++) {
        try {
          threads[i].join();
        }
        catch (InterruptedException interruptedexception) {
          interruptedexception.printStackTrace();
        }
      }

      // finished is set even if a join was interrupted.
      resizejob.finished = true;
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }

  }
}
