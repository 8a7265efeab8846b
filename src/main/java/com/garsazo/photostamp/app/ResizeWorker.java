/*
 * Walks the half-open range from startIndex to endIndex, stopping early on cancel or at the end of
 * the list. Each existing file is loaded, scaled by mode and value, and saved into outputDir. An
 * output that already exists there is first copied into a backup subdirectory. Unloadable files
 * and I/O errors are recorded as failed, and both are still counted as processed.
 */
package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * Resizes a range of image files with ImageUtils.
 * Runnable which takes its index range from the file list and resizes
 * the files one by one
 */
public final class ResizeWorker implements Runnable {

  private ResizeJob job;
  private ArrayList files;
  private File outputDir;
  private int startIndex;
  private int endIndex;
  private String resizeMode; //width, height or percent
  private int resizeValue;
  private boolean keepExif;
  private String format;

  protected ResizeWorker(ResizeJob resizeJob, ArrayList files, int startIndex, int endIndex, File outputDir,
      String resizeMode, int resizeValue, boolean keepExif, String format) {
    job = resizeJob;
    this.files = files;
    this.outputDir = outputDir;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.resizeMode = resizeMode;
    this.resizeValue = resizeValue;
    this.keepExif = keepExif;
    this.format = format;
  }

  @Override
  public final void run() {
    for (int i = startIndex; i < endIndex; i++) {
      if (job.isCancelled()) {
        return;
      }
      // The last chunk can end past the list: with 10 files and chunk 4, the third worker covers 8
      // to 12 and stops here at 10.
      if (i >= files.size()) {
        return;
      }
      File file = (File) files.get(i);
      // Null or missing files are neither counted nor marked failed, so the processed count can
      // end below the total.
      if (file != null &&
          file.exists()) {
        BufferedImage image = ImageUtils.loadImage(file);
        try {
          if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            int newWidth = width;
            int newHeight = height;
            if (resizeMode.equals("width")) {
              newWidth = resizeValue;
              // Multiplying before dividing keeps the aspect ratio in integer maths: 4000x3000
              // with width 800 gives a height of 3000*800/4000 = 600.
              newHeight = height * newWidth / width;
            }
            else if (resizeMode.equals("height")) {
              newHeight = resizeValue;
              newWidth = width * newHeight / height;
            }
            else if (resizeMode.equals("percent")) {
              // 25 percent of 4000x3000 gives 1000x750; any other mode keeps the original size.
              newWidth = width * resizeValue / 100;
              newHeight = height * resizeValue / 100;
            }
            BufferedImage scaled = ImageUtils.scale(image, newWidth, newHeight);
            File outputFile = new File(outputDir, file.getName());
            // An existing output with the same name is copied aside before the save below
            // overwrites it.
            if (outputFile.exists()) {
              File backupDirectory = new File(outputDir, "backup_by_photox");
              backupDirectory.mkdirs();
              ImageStamper.copyFile(outputFile, new File(backupDirectory, file.getName()));
            }
            ImageUtils.saveImage(scaled, file, new File(outputDir, file.getName()), format,
                keepExif);
            scaled.flush();
          }
          else {
            job.addFailedFile(file);
          }
        }
        catch (IOException ioexception) {
          job.addFailedFile(file);
        }
        // Reached for both saved and failed files, because the catch does not leave the loop body.
        job.incrementProcessed();
      }
    }

  }

}
