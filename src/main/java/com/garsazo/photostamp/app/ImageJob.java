package com.garsazo.photostamp.app;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.AsyncTask;

/**
 * Fade job: FadeRunner's workers (FadeWorker) fade each file into fadeColor from fadeStart to fadeEnd
 * percent, in the given direction.
 */
final class ImageJob implements Job {

  static final String TOP_DOWN = "TOP_DOWN";
  static final String BOTTOM_UP = "BOTTOM_UP";
  static final String LEFT_RIGHT = "LEFT_RIGHT";
  static final String RIGHT_LEFT = "RIGHT_LEFT";

  private int totalCount;
  int processedCount;
  boolean finished;
  boolean cancelled;
  private ArrayList failedFiles = new ArrayList();
  ArrayList files;
  File outputDir;
  Color fadeColor;
  int fadeStart;
  int fadeEnd;
  boolean keepExif;
  String direction;
  String format;

  ImageJob(ArrayList files, File outputDir, Color fadeColor, int fadeStart, int fadeEnd, boolean keepExif,
      String direction, String format) {
    this.files = files;
    this.outputDir = outputDir;
    totalCount = files.size();
    this.fadeColor = fadeColor;
    this.fadeStart = fadeStart;
    this.fadeEnd = fadeEnd;
    this.keepExif = keepExif;
    this.direction = direction;
    this.format = format;
  }

  @Override
  public final void start() {
    new AsyncTask() {
      @Override
      public Object compute() {
        processedCount = 0;
        finished = false;
        cancelled = false;
        return new FadeRunner(ImageJob.this);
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
