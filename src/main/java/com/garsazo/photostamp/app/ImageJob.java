/*
 * Paints a colour fade over each image of a batch. runWorkers hands runInThreads a supplier whose
 * lambda calls fade with the job's settings, so each worker thread draws in place into the images
 * it loads. fade paints a gradient from fully transparent to opaque fadeColor between the two
 * percentages of height or width. For two of the four directions it also fills the remainder with
 * solid colour, and an unknown direction leaves the image unchanged.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

/**
 * Fade job: fades each file into fadeColor from fadeStart to fadeEnd percent, in the given direction.
 */
final class ImageJob extends ParallelJob {

  static final String TOP_DOWN = "TOP_DOWN";
  static final String BOTTOM_UP = "BOTTOM_UP";
  static final String LEFT_RIGHT = "LEFT_RIGHT";
  static final String RIGHT_LEFT = "RIGHT_LEFT";

  Color fadeColor;
  int fadeStart;
  int fadeEnd;
  String direction;
  String format;

  ImageJob(ArrayList files, File outputDir, Color fadeColor, int fadeStart, int fadeEnd, boolean keepExif,
      String direction, String format) {
    super(files, outputDir, keepExif);
    this.fadeColor = fadeColor;
    this.fadeStart = fadeStart;
    this.fadeEnd = fadeEnd;
    this.direction = direction;
    this.format = format;
  }

  @Override
  void runWorkers() {
    runInThreads(() -> (file, image) -> fade(image, fadeColor, fadeStart, fadeEnd, direction), format);
  }

  // Fades the image in place into fadeColor between fadeStart and fadeEnd percent (also the fade preview).
  static BufferedImage fade(BufferedImage image, Color fadeColor, int fadeStart, int fadeEnd, String fadeDirection) {
    int w = image.getWidth();
    int h = image.getHeight();
    Graphics2D g2 = image.createGraphics();
    double start = (double)fadeStart / 100.0;
    double end = (double)fadeEnd / 100.0;
    // The gradient uses the same colour with alpha 0 at one end, so it changes only opacity and
    // not hue.
    Color transparency = new Color(fadeColor.getRed(), fadeColor.getGreen(), fadeColor.getBlue(), 0);
    if (fadeDirection.equals(TOP_DOWN)) {
     GradientPaint painter = new GradientPaint(0.0f, (int)((double)h * start), transparency, 0.0f, (int)((double)h * end), fadeColor);
     g2.setPaint(painter);
     g2.fillRect(0, (int)((double)h * start), w, (int)((double)h * (end - start)));
     g2.setPaint(fadeColor);
     // This solid fill runs from the end row to the bottom. Starting one row early and adding one
     // row overlaps the gradient, so truncation leaves no gap. Example with h 1000 and a fade from
     // 20 to 60 percent: the gradient covers rows 200 to 599 and the solid fill covers rows 599 to
     // 999.
     g2.fillRect(0, (int)((double)h * end) - 1, w, (int)((double)h * (1.0 - end)) + 1);
    } else if (fadeDirection.equals(BOTTOM_UP)) {
     g2.setPaint(fadeColor);
     // Here the solid block runs from row 0 to the start row, and the gradient goes from opaque at
     // start to transparent at end. Nothing beyond end is filled.
     g2.fillRect(0, 0, w, (int)((double)h * start));
     GradientPaint painter = new GradientPaint(0.0f, (int)((double)h * start), fadeColor, 0.0f, (int)((double)h * end), transparency);
     g2.setPaint(painter);
     g2.fillRect(0, (int)((double)h * start), w, (int)((double)h * (end - start)));
    } else if (fadeDirection.equals(LEFT_RIGHT)) {
     GradientPaint painter = new GradientPaint((int)((double)w * start), 0.0f, transparency, (int)((double)w * end), 0.0f, fadeColor);
     g2.setPaint(painter);
     g2.fillRect((int)((double)w * start), 0, (int)((double)w * (end - start)), h);
     g2.setPaint(fadeColor);
     g2.fillRect((int)((double)w * end) - 1, 0, (int)((double)w * (1.0 - end)) + 1, h);
    } else if (fadeDirection.equals(RIGHT_LEFT)) {
     g2.setPaint(fadeColor);
     g2.fillRect(0, 0, (int)((double)w * start), h);
     GradientPaint painter = new GradientPaint((int)((double)w * start), 0.0f, fadeColor, (int)((double)w * end), 0.0f, transparency);
     g2.setPaint(painter);
     g2.fillRect((int)((double)w * start), 0, (int)((double)w * (end - start)), h);
    }
    return image;
  }
}
