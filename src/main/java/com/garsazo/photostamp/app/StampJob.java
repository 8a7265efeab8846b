/*
 * Holds the state of one stamping run that the UI and the worker threads share: the file list and
 * output settings, a total fixed at construction, and volatile progress and cancel flags. start
 * hands the job to a StampTask. Workers report through incrementDone and addFailedFile, and
 * StampRunner sets finished once all its threads have joined.
 */
package com.garsazo.photostamp.app;

import java.io.File;
import java.util.ArrayList;

/**
 * Stamping job.
 */
public final class StampJob implements Job
{
  private int total;
  volatile int done = 0;
  volatile boolean finished = false;
  volatile boolean cancelled = false;
  private boolean running = false;
  ArrayList files;
  File outputDir;
  private ArrayList failures = new ArrayList();
  boolean keepExif;
  String format;

  protected StampJob(ArrayList files, File outputDir,
    boolean keepExif, String format)
  {
    this.files = files;
    this.outputDir = outputDir;
    this.total = files.size();
    this.keepExif = keepExif;
    this.format = format;
  }

  public final void start()
  {
    StampTask task = new StampTask(this);
    task.start();
  }

  public final int getTotal()
  {
    return total;
  }

  public final int getProcessed()
  {
    return done;
  }

  public final void cancel()
  {
    this.cancelled = true;
  }

  public final boolean isFinished()
  {
    return finished;
  }

  public final boolean isCancelled()
  {
    return cancelled;
  }

  public final boolean isPaused()
  {
    return false;
  }

  public final ArrayList getFailedFiles()
  {
    return failures;
  }

  /**
   * Called by all worker threads at the same time, so it is synchronized.
   */
  public final synchronized void addFailedFile(File file)
  {
    failures.add(file);
  }

  /**
   * Called by all worker threads at the same time, so it is synchronized.
   */
  public final synchronized void incrementDone()
  {
    // done++ is a read-modify-write, so the lock keeps the workers from losing increments, which
    // volatile alone would not prevent.
    done++;
  }
}
