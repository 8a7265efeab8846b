/*
 * Processes one slice of a shared file list, from startIndex up to but not including endIndex.
 * Each loaded image goes through an optional pipeline in a fixed order: brightness/contrast
 * rescale, grayscale, line overlay, gradient fade, blur, text watermark, QR stamp, resize and
 * border. The result is written under the source file's name into the output folder. If a file of
 * that name already exists there, it is first copied into a backup subfolder. Failures and
 * progress go to the shared StampJob2 through its synchronized methods, and the loop stops when
 * the job is cancelled. StampRunner2 runs three of these workers at once on consecutive slices of
 * the same list.
 */
package com.garsazo.photostamp.app;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.BlurFilter;
import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.update.Watermark2;

public final class ImageStampWorker2 // applies the stamping steps to a range of files
    implements Runnable {

  private File outputDir;
  private StampJob2 job;
  private ArrayList files;
  /**
   * textStamper is replaced for each file by a new Watermark2 built from textStampTemplate, so
   * each image starts from the template rather than from the stamper used on the previous image.
   */
  private Watermark2 textStamper, textStampTemplate;
  private Watermark2 qrStamper;
  private boolean drawHorizontalLines;
  private boolean drawVerticalLines;
  private int lineSpacing;
  /**
   * Fractions of the image height, for example 0.5 and 0.75, where the gradient starts and where
   * it becomes fully opaque.
   */
  private double gradientTop;
  private double gradientBottom;
  /**
   * Half-open range [startIndex, endIndex) into files; endIndex may be larger than files.size(),
   * and run() then stops at the end of the list.
   */
  private int startIndex;
  private int endIndex;
  private Color gradientColor;
  /**
   * "width" or "height" chooses which dimension resizeValue fixes; any other value keeps the
   * original size but still passes through ImageUtils.scale.
   */
  private String resizeMode;
  private int resizeValue;
  /**
   * Percentages: brightness shifts every channel by a share of 255, and contrast scales every
   * channel by 1 plus contrast/100.
   */
  private int brightness;
  private int contrast;
  private int blurRadius;
  private Color borderColor;
  private int borderWidth;
  private boolean stampWatermark;
  private boolean stampQr;
  private boolean grayscale;
  private boolean drawLines;
  private boolean resize;
  private boolean drawGradient;
  private boolean adjustColor;
  private boolean blur;
  private boolean addBorder;
  private boolean preserveMetadata;
  private String format;

  protected ImageStampWorker2(
      StampJob2 job,
      ArrayList files,
      File outDir,
      int startIdx,
      int endIdx,
      boolean watermarkEnabled,
      boolean qrEnabled,
      boolean grayscale,
      boolean lines,
      boolean resize,
      boolean imgGradient,
      boolean brightContrast,
      boolean blur,
      boolean border,
      Watermark2 txtStamper,
      Watermark2 qrStamper,
      boolean hLines,
      boolean vLines,
      int spacing,
      Color gradientColor,
      double gradTop,
      double gradBottom,
      String resizeMode,
      int resizeValue,
      int brightness,
      int contrast,
      int blurRadius,
      Color borderColor,
      int borderWidth,
      boolean preserveMetadata,
      String format) {
    this.job = job;
    stampWatermark = watermarkEnabled;
    stampQr = qrEnabled;
    this.grayscale = grayscale;
    drawLines = lines;
    this.resize = resize;
    drawGradient = imgGradient;
    adjustColor = brightContrast;
    this.blur = blur;
    this.addBorder = border;
    this.files = files;
    startIndex = startIdx;
    endIndex = endIdx;
    this.textStamper = txtStamper;
    this.qrStamper = qrStamper;
    drawHorizontalLines = hLines;
    this.drawVerticalLines = vLines;
    this.lineSpacing = spacing;
    this.gradientTop = gradTop;
    this.gradientBottom = gradBottom;
    this.gradientColor = gradientColor;
    this.resizeMode = resizeMode;
    this.resizeValue = resizeValue;
    this.brightness = brightness;
    this.contrast = contrast;
    this.blurRadius = blurRadius;
    this.borderColor = borderColor;
    this.borderWidth = borderWidth;
    outputDir = outDir;
    this.preserveMetadata = preserveMetadata;
    this.format = format;

    // Built once from the stamper that was passed in; run() derives a fresh Watermark2 from this
    // template for every file.
    textStampTemplate = new Watermark2(this.textStamper);
  }

  @Override
  public final void run() {
    Graphics2D g;
    BufferedImage img;
    for (int i = startIndex; i < endIndex; i++) {
      // Cancellation is checked only before each file, so a file already in progress is finished,
      // written and counted.
      if (job.isCancelled()) {
        return;
      }
      // Needed because the last slice can reach past the list; for example, 10 files give slices
      // 0-4, 4-8 and 8-12, and the third worker stops at 10.
      if (i >= files.size()) {
        return;
      }

      File src = (File) files.get(i);
      textStamper = new Watermark2(textStampTemplate);
      img = ImageUtils.loadImage(src);
      try {
        if (img != null) {
          // brightness and contrast
          if (adjustColor) {
            // For example, contrast 20 gives a multiplier of 1.2 per channel, and brightness 10
            // gives an offset of 25.5 added to each channel.
            float multiplier = (contrast / 100f) + 1f;
            float[] scaleFactors = new float[] { multiplier, multiplier,
                multiplier };
            float brightMult = (brightness / 100f) * 255f;
            float[] offsets = new float[] { brightMult, brightMult, brightMult };

            // When both are zero the rescale would change nothing, so it is skipped.
            if (contrast != 0 || brightness != 0) {
              ImageUtils.rescale(img, scaleFactors, offsets);
            }
          }

          // grayscale
          if (grayscale) {
            // toGrayscale returns the image to keep using, so img is reassigned.
            img = ImageUtils.toGrayscale(img);
          }

          // These are the sizes after grayscale. The resize step below reuses them to keep the
          // aspect ratio.
          int imgWidth = img.getWidth();
          int imgHeight = img.getHeight();

          g = img.createGraphics();
          // draw lines
          if (drawLines) {
            // Draws at half opacity so the lines blend with the photo.
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
                .5f));
            // horizontal
            if (drawHorizontalLines) {
              // Lines start at row 1 and step by lineSpacing; for example, spacing 50 on a 120 px
              // tall image draws at y = 1, 51 and 101.
              for (int y = 1; y < imgHeight; y += lineSpacing) {
                g.draw3DRect(0, y, imgWidth, 2, false);
              }
            }
            // vertical
            if (drawVerticalLines) {
              for (int x = 1; x < imgWidth; x += lineSpacing) {
                g.draw3DRect(x, 0, 2, imgHeight, false);
              }
            }
          }
          // The graphics were created whether or not lines were enabled, so they are disposed here
          // in either case.
          g.dispose();
          // gradient over the image
          if (drawGradient) {
            imgWidth = img.getWidth();
            imgHeight = img.getHeight();
            g = img.createGraphics();
            // Uses the same color with alpha 0, so the gradient fades from clear at gradientTop to
            // solid at gradientBottom.
            Color transparentColor = new Color(gradientColor.getRed(),
                gradientColor.getGreen(), gradientColor.getBlue(), 0);
            GradientPaint topPaint = new GradientPaint(0, (int) (imgHeight
                * gradientTop), transparentColor, 0, (int) (imgHeight
                * gradientBottom), gradientColor);
            g.setPaint(topPaint);
            // For example, height 1000 with top 0.5 and bottom 0.75 fills rows 500 to 749 with the
            // gradient.
            g.fillRect(0, (int) (imgHeight * gradientTop), imgWidth, (int) (imgHeight
                * (gradientBottom - gradientTop)));
            g.setPaint(gradientColor);
            // Fills a solid band from gradientBottom to the bottom edge. It starts one row early
            // and is one row taller so it overlaps the gradient's last row. With the example
            // above, it starts at row 749 with height 251.
            g.fillRect(0, (int) (imgHeight * gradientBottom) - 1, imgWidth,
                (int) (imgHeight * (1 - gradientBottom)) + 1);
            g.dispose();
          }

          // blur
          if (blur && blurRadius > 0) {
            BlurFilter filter = new BlurFilter(blurRadius);
            // The same image is passed as both source and destination, and the returned image is
            // kept.
            img = filter.filter(img, img);
          }
          // text watermark
          if (stampWatermark) {
            textStamper.resetText();
            // The source file is passed in along with the image, and the returned image is used
            // for the following steps.
            img = textStamper.applyWatermark(src, img);
          }
          // QR code watermark
          if (stampQr) {
            // Unlike textStamper, this stamper is not recreated per file; the same instance serves
            // every image in this slice.
            img = qrStamper.applyCachedImage(src, img);
          }

          // resize
          if (resize) {
            int nImgWidth = imgWidth;
            int nImgHeight = imgHeight;
            // Integer math multiplies before it divides; for example, 4000x3000 with width 800
            // gives 800 * 3000 / 4000 = 600, so the result is 800x600.
            if (resizeMode.equals("width")) {
              nImgWidth = resizeValue;
              nImgHeight = nImgWidth * imgHeight / imgWidth;
            } else if (resizeMode.equals("height")) {
              nImgHeight = resizeValue;
              nImgWidth = nImgHeight * imgWidth / imgHeight;
            }
            img = ImageUtils.scale(img, nImgWidth, nImgHeight);
          }
          // border, at last
          if (addBorder) {
            // The border is added after the resize, so borderWidth is in output pixels; for
            // example, 800x600 with width 10 becomes 820x620.
            int nImgWidth = img.getWidth() + 2 * borderWidth;
            int nImgHeight = img.getHeight() + 2 * borderWidth;
            BufferedImage borderImg = new BufferedImage(nImgWidth,
                nImgHeight, img.getType());
            g = borderImg.createGraphics();
            g.setColor(borderColor);
            g.fillRect(0, 0, nImgWidth, nImgHeight);
            g.drawImage(img, borderWidth, borderWidth, null);
            g.dispose();
            img = borderImg;
          }

          File outputFile = new File(outputDir, src.getName());
          // The existing output file is copied into the backup subfolder under the same name
          // before the save below overwrites it.
          if (outputFile.exists()) {
            File f = new File(outputDir, "backup_by_photox");
            f.mkdirs();
            ImageStamper.copyFile(outputFile, new File(f, src.getName()));
          }

          // write the result to the output folder
          ImageUtils.saveImage(img, src, new File(outputDir, src.getName()),
              format, preserveMetadata);
          // Frees the image's resources before the next file is loaded.
          img.flush();
        } else {
          // A file that cannot be decoded is recorded as failed, but it still counts toward the
          // processed total below.
          job.addFailedFile(src);
        }
      } catch (IOException ex) {
        // An IOException from any step, including the backup copy or the save, marks this file
        // failed without stopping the loop.
        job.addFailedFile(src);
      }
      // Incremented for successes and failures alike, so the job's progress advances once per file
      // attempted.
      job.incrementProcessedCount();
    }// end stamping loop
  }
}
