package com.garsazo.photostamp.app;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.update.Watermark2;

/**
 * QR code job: stamps the QR code of text at the chosen alignments and margins.
 */
final class QrCodeJob extends ParallelJob {

  String text;
  ArrayList alignments;
  int marginTop;
  int marginLeft;
  int marginBottom;
  int marginRight;
  int qrWidth;
  Color foreground;
  Color background;
  String format;

  /**
   * The parameter order differs from the field order: outputDir follows alignments, and keepExif
   * follows the margins.
   */
  QrCodeJob(ArrayList files, String text, ArrayList alignments, File outputDir, int marginTop, int marginLeft,
      int marginBottom, int marginRight, boolean keepExif, int qrWidth, Color foreground, Color background, String format) {
    super(files, outputDir, keepExif);
    this.text = text;
    this.alignments = alignments;
    this.marginTop = marginTop;
    this.marginLeft = marginLeft;
    this.marginBottom = marginBottom;
    this.marginRight = marginRight;
    this.qrWidth = qrWidth;
    this.foreground = foreground;
    this.background = background;
    this.format = format;
  }

  // Each thread renders through a QR Watermark2 of its own.
  @Override
  void runWorkers() {
    // Spaces around text are trimmed before encoding. This constructor runs once per thread, three
    // times per job.
    runInThreads(() -> new Watermark2(text.trim(), alignments, marginTop, marginLeft, marginBottom, marginRight, qrWidth,
        foreground, background)::applyCachedImage, format);
  }
}
