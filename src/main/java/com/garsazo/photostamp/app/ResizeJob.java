/*
 * Holds the settings and shared progress of one resize run. start hands this object to
 * ResizeJobTask, whose starter splits the files over three ResizeWorker threads. The workers read
 * the settings fields directly and report back through the synchronized incrementProcessed and
 * addFailedFile methods. Cancelling only sets a flag that each worker checks before its next file.
 * isPaused always returns false.
 */
package com.garsazo.photostamp.app;

import java.io.File;
import java.util.ArrayList;

/**
 * Resize job implementing the Job interface.
 * Its files are resized by worker threads started from start().
 */
public final class ResizeJob implements Job {

  private int totalCount;
  /**
   * Volatile, so readers on other threads see the latest value. The increment itself goes through
   * the synchronized method, because ++ is not atomic.
   */
  volatile int processedCount;
  volatile boolean finished;
  volatile boolean cancelled;
  private boolean started;
  ArrayList files;
  File outputDir;
  String resizeMode; //width, height or percent
  int resizeValue;
  private ArrayList failedFiles;
  boolean keepExif;
  String format;

  protected ResizeJob(ArrayList files, File outputDir, String resizeMode, int resizeValue, boolean keepExif,
      String format) {
    processedCount = 0;
    finished = false;
    cancelled = false;
    started = false;
    failedFiles = new ArrayList();
    this.files = files;
    this.outputDir = outputDir;
    // Fixed when the job is built; it does not follow later changes to the list.
    totalCount = files.size();
    this.resizeMode = resizeMode;
    this.resizeValue = resizeValue;
    this.keepExif = keepExif;
    this.format = format;
  }

  /**
   * Starts Resize Task on background Thread
   */
  @Override
  public final void start() {
    ResizeJobTask resizejobtask = new ResizeJobTask(this);
    resizejobtask.start();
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
    // Returns the same list the workers append to, not a copy.
    return failedFiles;
  }

  // called from several worker threads
  public final synchronized void addFailedFile(File file) {
    failedFiles.add(file);
  }

  // called from several worker threads
  public final synchronized void incrementProcessed() {
    processedCount++;
  }
}
