/*
 * Runs a stamping batch entirely inside its constructor. It shows a purchase reminder when
 * UsageTracker.isLicensed() is false and loads the logo image when its file exists. It then builds
 * three worker threads, each with its own text and QR Watermark2 stampers. The file list is cut
 * into three consecutive slices of files.size()/3 + 1 indices each. The threads are started, then
 * joined in turn, and the job is marked finished after the join loop.
 */
package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.update.Watermark2;

final class StampRunner2 {// thread runner

  StampRunner2(StampJob2 job) {
    try {
      job.processedCount = 0;
      if (!UsageTracker.isLicensed()) {
        String[] message = {
            "If you found this software useful, please consider to purchase a license."
        };

        Dialogs.showMessage(new JFrame(), "Order now",
            "Order now and get a full version", message, null);
      }
      // Stays null when the logo file does not exist, and that null is what each text stamper
      // receives.
      BufferedImage img = null;
      if (job.watermarkImageFile.exists()) {
        img = ImageUtils.loadImage(job.watermarkImageFile);
      }
      // The count 3 appears in the array sizes, the loop bound and the slice division, so all of
      // them must change together.
      Thread threads[] = new Thread[3];
      Watermark2 textStampers[] = new Watermark2[3];
      Watermark2 qrStampers[] = new Watermark2[3];
      for (int i = 0; i < 3; i++) {
        // text stamp
        textStampers[i] = new Watermark2
         (job.watermarkText,
            img,
            job.textAlignments,
            job.textOpacity,
            job.fontName,
            job.fontStyle,
            job.fontSize,
            job.underlined,
            job.textColor,
            job.imageAlignments,
            job.imageOpacity,
            job.textEffect,
            job.textMarginTop,
            job.textMarginLeft,
            job.textMarginBottom,
            job.textMarginRight,
            job.imageMarginTop,
            job.imageMarginLeft,
            job.imageMarginBottom,
            job.imageMarginRight,
            job.textBgcolor);

        // QR code
        qrStampers[i] = new Watermark2(
            job.qrText,
            job.qrAlignments,
            job.qrMarginTop,
            job.qrMarginLeft,
            job.qrMarginBottom,
            job.qrMarginRight,
            job.qrWidth,
            job.qrForegroundColor,
            job.qrBackgroundColor);

        // execution threads
        int limit = (job.files.size() / 3) + 1;
        // Slice example: 7 files give limit 3, so the ranges are 0-3, 3-6 and 6-9, and the third
        // worker stops at index 7. With 0 files, limit is 1 and every worker exits at once.
        ImageStampWorker2 runner = new ImageStampWorker2(
            job,
            job.files,
            job.outputFolder,
            i * limit,
            (i + 1) * limit,
            job.watermarkEnabled,
            job.qrEnabled,
            job.grayscaleEnabled,
            job.stripEnabled,
            job.thumbnailEnabled,
            job.fadeEnabled,
            job.brightnessContrastEnabled,
            job.blurEnabled,
            job.borderEnabled,
            textStampers[i],
            qrStampers[i],
            job.horizontalLines,
            job.verticalLines,
            job.stripInterval,
            job.fadeColor,
            job.fadeStart,
            job.fadeEnd,
            job.resizeMode,
            job.resizeValue,
            job.brightness,
            job.contrast,
            job.blurLevel,
            job.borderColor,
            job.borderSize,
            job.keepExif,
            job.format);

        threads[i] = new Thread(runner);
      }
      // All three threads are created before any of them starts.
      for (int i = 0; i < threads.length; i++) {
        threads[i].start();
      }
      // wait for all threads
      for (int i = 0; i < threads.length; i++) {
        try {
          // Waits for each thread in order; an InterruptedException is printed and the loop goes
          // on to the next thread.
          threads[i].join();
        } catch (InterruptedException ex) {
          ex.printStackTrace();
        }
      }
      // Set after the join loop, so a caller polling isFinished() sees true only once every join
      // call has returned.
      job.finished = true;
    } catch (Exception ex) {
      ex.printStackTrace();
      // No worker has started, e.g. the logo could not be loaded: every file failed.
      job.getFailedFiles().addAll(job.files);
      job.finished = true;
    }
  }
}
