package com.garsazo.photostamp.app;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

/**
 * Border job: ParallelRunner's workers (ImageWorker2) frame each file with fillColor, size pixels wide.
 */
final class StampBatchJob extends ParallelJob {

  Color fillColor;
  int size;
  String text; // output format

  /**
   * files, outputDir and keepExif go to ParallelJob; the other values stay here for the workers.
   */
  StampBatchJob(ArrayList files, File outputDir, Color fillColor, int size, boolean keepExif, String text) {
    super(files, outputDir, keepExif);
    this.fillColor = fillColor;
    this.size = size;
    this.text = text;
  }

  @Override
  void runWorkers() {
    new ParallelRunner(this);
  }
}
