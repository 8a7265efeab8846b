package com.garsazo.photostamp.app;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * Processes files[startIndex, endIndex) for a GridStampBatchJob: draws the stripes, writes each file
 * to outputDir and counts it in the job.
 */
final class GridStampWorker implements Runnable {
  private GridStampBatchJob job;
  private ArrayList files;
  private File outputDir;
  private int startIndex;
  private int endIndex;
  private boolean horizontal;
  private boolean vertical;
  private int spacing;
  private boolean keepExif;
  private String format;

  GridStampWorker(GridStampBatchJob job, ArrayList files, File outputDir, int startIndex, int endIndex, boolean horizontal,
      boolean vertical, int spacing, boolean keepExif, String format) {
    this.job = job;
    this.files = files;
    this.outputDir = outputDir;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.horizontal = horizontal;
    this.vertical = vertical;
    this.spacing = spacing;
    this.keepExif = keepExif;
    this.format = format;
  }

  // Draws half-transparent 3D lines every spacing pixels, horizontally and/or vertically (also the strip preview).
  static BufferedImage drawStripes(BufferedImage img, boolean horizontal, boolean vertical, int spacing) {
    int w = img.getWidth();
    int h = img.getHeight();
    Graphics2D g = img.createGraphics();
    // Rule 3 is SRC_OVER at 50% alpha, so each stripe blends with the photo instead of replacing it.
    AlphaComposite ac = AlphaComposite.getInstance(3, 0.5f);
    g.setComposite(ac);
    if (horizontal) {
      // Stripes start at row 1 and repeat every spacing pixels. The spinner keeps the interval
      // at 2 or more, so the loop always advances.
      for (int y = 1; y < h; y += spacing) {
        g.draw3DRect(0, y, w, 2, false);
      }
    }
    // Vertical stripes are drawn only when that box is on. Both directions may be active together.
    if (!vertical) return img;
    for (int x = 1; x < w; x += spacing) {
      g.draw3DRect(x, 0, 2, h, false);
    }
    return img;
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
          image = drawStripes(image, horizontal, vertical, spacing);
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
      } catch (IOException e) {
        job.addFailed(file);
      }
      job.markProcessed();
    }
  }
}
