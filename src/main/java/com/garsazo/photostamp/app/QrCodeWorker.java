package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.update.Watermark2;

/**
 * Processes files[startIndex, endIndex) for a QrCodeJob: stamps the QR code, writes each file to
 * outputDir and counts it in the job.
 */
final class QrCodeWorker implements Runnable {
  private QrCodeJob job;
  private ArrayList files;
  private File outputDir;
  private int startIndex;
  private int endIndex;
  private Watermark2 engine;
  private boolean keepExif;
  private String format;

  QrCodeWorker(QrCodeJob job, ArrayList files, File outputDir, int startIndex, int endIndex, Watermark2 engine,
      boolean keepExif, String format) {
    this.job = job;
    this.files = files;
    this.outputDir = outputDir;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.engine = engine;
    this.keepExif = keepExif;
    this.format = format;
  }

  @Override
  public final void run() {
    for (int i = startIndex; i < endIndex; i++) {
      if (job.isCancelled()) {
        return;
      }
      // The end index may exceed the list size; stop at the real end.
      if (i >= files.size()) {
        return;
      }
      File file = (File) files.get(i);
      // Null or missing files are skipped without being marked processed or failed.
      if (file == null || !file.exists()) {
        continue;
      }
      BufferedImage image = ImageUtils.loadImage(file);
      try {
        if (image != null) {
          image = engine.applyCachedImage(file, image);
          File target = new File(outputDir, file.getName());
          // An existing output file is copied into a backup subfolder before it is overwritten.
          if (target.exists()) {
            File backupDir = new File(outputDir, "backup_by_photox");
            backupDir.mkdirs();
            ImageStamper.copyFile(target, new File(backupDir, file.getName()));
          }
          ImageUtils.saveImage(image, file, target, format, keepExif);
          image.flush();
        } else {
          job.addFailed(file);
        }
      } catch (Exception e) {
        job.addFailed(file);
      }
      job.markProcessed();
    }
  }
}
