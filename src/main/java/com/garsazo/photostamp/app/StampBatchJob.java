package com.garsazo.photostamp.app;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.AsyncTask;

/**
 * Border job: ParallelRunner's workers (ImageWorker2) frame each file with fillColor, size pixels wide.
 */
final class StampBatchJob implements Job {

  private int totalCount;
  int processedCount;
  boolean finished;
  boolean cancelled;
  private ArrayList failedFiles = new ArrayList();
  ArrayList files;
  File outputDir;
  Color fillColor;
  int size;
  boolean keepExif;
  String text; // output format

  StampBatchJob(ArrayList files, File outputDir, Color fillColor, int size, boolean keepExif, String text) {
    this.files = files;
    this.outputDir = outputDir;
    totalCount = files.size();
    this.fillColor = fillColor;
    this.size = size;
    this.keepExif = keepExif;
    this.text = text;
  }

  @Override
  public final void start() {
    new AsyncTask() {
      @Override
      public Object compute() {
        processedCount = 0;
        finished = false;
        cancelled = false;
        return new ParallelRunner(StampBatchJob.this);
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
