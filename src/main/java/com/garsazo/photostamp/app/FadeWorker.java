package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * Processes files[startIndex, endIndex) for an ImageJob: fades each file, writes it to outputDir and
 * counts it in the job.
 */
final class FadeWorker implements Runnable {
  private ImageJob job;
  private ArrayList files;
  private File outputDir;
  private int startIndex;
  private int endIndex;
  private Color fadeColor;
  private int fadeStart;
  private int fadeEnd;
  private String direction;
  private boolean keepExif;
  private String format;

  FadeWorker(ImageJob job, ArrayList files, File outputDir, int startIndex, int endIndex, Color fadeColor, int fadeStart,
      int fadeEnd, String direction, boolean keepExif, String format) {
    this.job = job;
    this.files = files;
    this.outputDir = outputDir;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.fadeColor = fadeColor;
    this.fadeStart = fadeStart;
    this.fadeEnd = fadeEnd;
    this.direction = direction;
    this.keepExif = keepExif;
    this.format = format;
  }

  // Fades the image in place into fadeColor between fadeStart and fadeEnd percent (also the fade preview).
  static BufferedImage fade(BufferedImage original2, Color fadeColor, int fadeStart, int fadeEnd, String fadeDirection) {
    int w = original2.getWidth();
    int h = original2.getHeight();
    Graphics2D g2 = original2.createGraphics();
    double start = (double)fadeStart / 100.0;
    double end = (double)fadeEnd / 100.0;
    // The fade colour with alpha 0 has the same RGB as the target colour, so the gradient changes
    // only opacity and never shifts hue.
    Color transparency = new Color(fadeColor.getRed(), fadeColor.getGreen(), fadeColor.getBlue(), 0);
    if (fadeDirection.equals(ImageJob.TOP_DOWN)) {
     // The start and end percentages become pixel rows. For example, h=1000 with start 20 and end
     // 90 gives a gradient from row 200 to row 900.
     GradientPaint painter = new GradientPaint(0.0f, (int)((double)h * start), transparency, 0.0f, (int)((double)h * end), fadeColor);
     g2.setPaint(painter);
     g2.fillRect(0, (int)((double)h * start), w, (int)((double)h * (end - start)));
     g2.setPaint(fadeColor);
     // The solid band starts one row early and is one row taller, so it overlaps the gradient
     // edge. Truncation in the int casts cannot then leave an unpainted seam. With h=1000 and end
     // 90 this fills rows 899 to 999.
     g2.fillRect(0, (int)((double)h * end) - 1, w, (int)((double)h * (1.0 - end)) + 1);
    } else if (fadeDirection.equals(ImageJob.BOTTOM_UP)) {
     g2.setPaint(fadeColor);
     // Bottom-up paints the solid band first, from the top down to the start row, and then fades
     // it out towards the end row.
     g2.fillRect(0, 0, w, (int)((double)h * start));
     GradientPaint painter = new GradientPaint(0.0f, (int)((double)h * start), fadeColor, 0.0f, (int)((double)h * end), transparency);
     g2.setPaint(painter);
     g2.fillRect(0, (int)((double)h * start), w, (int)((double)h * (end - start)));
    } else if (fadeDirection.equals(ImageJob.LEFT_RIGHT)) {
     GradientPaint painter = new GradientPaint((int)((double)w * start), 0.0f, transparency, (int)((double)w * end), 0.0f, fadeColor);
     g2.setPaint(painter);
     g2.fillRect((int)((double)w * start), 0, (int)((double)w * (end - start)), h);
     g2.setPaint(fadeColor);
     // This is the horizontal counterpart of the top-down seam overlap: it covers columns from
     // (w*end)-1 to the right edge.
     g2.fillRect((int)((double)w * end) - 1, 0, (int)((double)w * (1.0 - end)) + 1, h);
    } else if (fadeDirection.equals(ImageJob.RIGHT_LEFT)) {
     g2.setPaint(fadeColor);
     g2.fillRect(0, 0, (int)((double)w * start), h);
     GradientPaint painter = new GradientPaint((int)((double)w * start), 0.0f, fadeColor, (int)((double)w * end), 0.0f, transparency);
     g2.setPaint(painter);
     g2.fillRect((int)((double)w * start), 0, (int)((double)w * (end - start)), h);
    }
    return original2;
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
          image = fade(image, fadeColor, fadeStart, fadeEnd, direction);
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
