package com.garsazo.photostamp.app;

import java.util.ArrayList;

/**
 * A batch run over the listed images, started and watched by ProgressDialog2.
 */
public interface Job {

  void start();

  int getTotal();

  /**
   * Progress is getProcessed() out of getTotal().
   */
  int getProcessed();

  void cancel();

  boolean isFinished();

  boolean isCancelled();

  boolean isPaused();

  ArrayList getFailedFiles();
}
