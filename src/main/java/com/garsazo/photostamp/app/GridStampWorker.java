package com.garsazo.photostamp.app;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

/**
 * Processes files[startIndex, endIndex) for a GridStampBatchJob: draws the stripes on each file.
 */
final class GridStampWorker implements Runnable {
  private GridStampBatchJob job;
  private int startIndex;
  private int endIndex;
  private boolean horizontal;
  private boolean vertical;
  private int spacing;
  private String format;

  GridStampWorker(GridStampBatchJob job, ArrayList files, File outputDir, int startIndex, int endIndex, boolean horizontal,
      boolean vertical, int spacing, boolean keepExif, String format) {
    this.job = job;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.horizontal = horizontal;
    this.vertical = vertical;
    this.spacing = spacing;
    this.format = format;
  }

  // Draws half-transparent 3D lines every spacing pixels, horizontally and/or vertically (also the strip preview).
  static BufferedImage drawStripes(BufferedImage img, boolean horizontal, boolean vertical, int spacing) {
    int w = img.getWidth();
    int h = img.getHeight();
    Graphics2D g = img.createGraphics();
    // SRC_OVER at 50% alpha, so each stripe blends with the photo instead of replacing it.
    AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
    g.setComposite(ac);
    if (horizontal) {
      // Stripes start at row 1 and repeat every spacing pixels. The spinner keeps the interval
      // at 2 or more, so the loop always advances.
      for (int y = 1; y < h; y += spacing) {
        // A 3D rect of height 2 covers rows y to y+2. With spacing 10 and h=35, stripes start at
        // rows 1, 11, 21 and 31.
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
    // processSlice reads the file list, output folder and EXIF flag from job. It also stops at the
    // list end and on cancel.
    job.processSlice(startIndex, endIndex, (file, image) -> drawStripes(image, horizontal, vertical, spacing), format);
  }
}
