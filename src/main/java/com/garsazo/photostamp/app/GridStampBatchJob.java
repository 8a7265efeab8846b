package com.garsazo.photostamp.app;

import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.AsyncTask;

/**
 * Strip job: ImageBatchStarter's workers (GridStampWorker) draw lines every gridSpacing pixels.
 */
final class GridStampBatchJob implements Job {

  private int totalCount;
  int processedCount;
  boolean finished;
  boolean cancelled;
  private ArrayList failedFiles = new ArrayList();
  ArrayList files;
  File outputDir;
  boolean drawHorizontalLines;
  boolean drawVerticalLines;
  int gridSpacing;
  boolean keepExif;
  String suffix; // output format

  GridStampBatchJob(ArrayList files, File outputDir, boolean drawHorizontalLines, boolean drawVerticalLines,
      int gridSpacing, boolean keepExif, String suffix) {
    this.files = files;
    this.outputDir = outputDir;
    totalCount = files.size();
    this.drawHorizontalLines = drawHorizontalLines;
    this.drawVerticalLines = drawVerticalLines;
    this.gridSpacing = gridSpacing;
    this.keepExif = keepExif;
    this.suffix = suffix;
  }

  @Override
  public final void start() {
    new AsyncTask() {
      @Override
      public Object compute() {
        processedCount = 0;
        finished = false;
        cancelled = false;
        return new ImageBatchStarter(GridStampBatchJob.this);
      }
    }.start();
  }

  @Override
  public final int getTotal() {
    return totalCount;
  }

  @Override
  public final int getProcessed() {
    return processedCount;
  }

  @Override
  public final void cancel() {
    cancelled = true;
  }

  @Override
  public final boolean isFinished() {
    return finished;
  }

  @Override
  public final boolean isCancelled() {
    return cancelled;
  }

  @Override
  public final boolean isPaused() {
    return false;
  }

  @Override
  public final ArrayList getFailedFiles() {
    return failedFiles;
  }

  // called from several worker threads
  final synchronized void addFailed(File file) {
    failedFiles.add(file);
  }

  // called from several worker threads
  final synchronized void markProcessed() {
    processedCount++;
  }
}
