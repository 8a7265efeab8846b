/*
 * Holds the grid settings for a strip batch. runWorkers hands the whole job to a new
 * ImageBatchStarter, and the inherited start() calls runWorkers on a background task after
 * resetting the counters.
 */
package com.garsazo.photostamp.app;

import java.io.File;
import java.util.ArrayList;

/**
 * Strip job: ImageBatchStarter's workers (GridStampWorker) draw lines every gridSpacing pixels.
 */
final class GridStampBatchJob extends ParallelJob {

  boolean drawHorizontalLines;
  boolean drawVerticalLines;
  int gridSpacing;
  String suffix; // output format

  GridStampBatchJob(ArrayList files, File outputDir, boolean drawHorizontalLines, boolean drawVerticalLines,
      int gridSpacing, boolean keepExif, String suffix) {
    super(files, outputDir, keepExif);
    this.drawHorizontalLines = drawHorizontalLines;
    this.drawVerticalLines = drawVerticalLines;
    this.gridSpacing = gridSpacing;
    this.suffix = suffix;
  }

  @Override
  void runWorkers() {
    new ImageBatchStarter(this);
  }
}
