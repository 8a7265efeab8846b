package com.garsazo.photostamp.app;

import com.garsazo.photostamp.update.Watermark2;

/**
 * Splits the QR job's files over three worker threads, each with its own QR Watermark2, runs them
 * from the constructor and waits for all of them before marking the job finished.
 */
final class QrCodeRunner {

  QrCodeRunner(QrCodeJob job) {
    try {
      job.processedCount = 0;
      Thread threads[] = new Thread[3];
      for (int i = 0; i < 3; i++) {
        // Each worker gets size/3 + 1 indices, so the three ranges always cover every file.
        int chunk = job.files.size() / 3 + 1;
        Watermark2 qr = new Watermark2(job.text.trim(), job.alignments, job.marginTop, job.marginLeft, job.marginBottom,
            job.marginRight, job.qrWidth, job.foreground, job.background);
        threads[i] = new Thread(new QrCodeWorker(job, job.files, job.outputDir, i * chunk, (i + 1) * chunk, qr,
            job.keepExif, job.format));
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
