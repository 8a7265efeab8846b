package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import com.garsazo.photostamp.imaging.AsyncTask;
import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * The counters and flags of the fade, QR code, strip and border jobs; start() resets them and sets
 * the job's runner going, whose worker threads report through addFailed and markProcessed.
 */
abstract class ParallelJob implements Job {

  private int totalCount;
  /**
   * These are volatile so the watching dialog reads fresh values. The increment still goes through
   * synchronized markProcessed, because ++ is not atomic.
   */
  volatile int processedCount;
  volatile boolean finished;
  volatile boolean cancelled;
  private ArrayList failedFiles = new ArrayList();
  ArrayList files;
  File outputDir;
  boolean keepExif;

  ParallelJob(ArrayList files, File outputDir, boolean keepExif) {
    this.files = files;
    this.outputDir = outputDir;
    // The total is fixed when the job is built.
    totalCount = files.size();
    this.keepExif = keepExif;
  }

  /** Starts the worker threads and sets finished when they are done. */
  abstract void runWorkers();

  @Override
  public final void start() {
    new AsyncTask() {
      @Override
      public Object compute() {
        // The reset happens inside compute, so a cancel() made before compute runs is cleared
        // here.
        processedCount = 0;
        finished = false;
        cancelled = false;
        runWorkers();
        return null;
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
    // This is the live list, which workers may still be adding to until isFinished().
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

  /**
   * Splits the files over three threads, each on size/3 + 1 of them with an effect of its own,
   * and sets finished when all are done.
   */
  final void runInThreads(Supplier<BiFunction<File, BufferedImage, BufferedImage>> effectOfThread, String format) {
    Thread[] threads = new Thread[3];
    // The +1 makes three slices cover every file. For example, 10 files give chunk 4 and slices
    // [0,4), [4,8) and [8,12), and processSlice stops at the list size.
    int chunk = files.size() / 3 + 1;
    for (int i = 0; i < 3; i++) {
      int from = i * chunk;
      // get() is called once per thread, so each thread can hold its own effect object.
      BiFunction<File, BufferedImage, BufferedImage> effect = effectOfThread.get();
      threads[i] = new Thread(() -> processSlice(from, from + chunk, effect, format));
      threads[i].start();
    }
    for (Thread thread : threads) {
      try {
        thread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    finished = true;
  }

  /**
   * One worker: applies the effect to files[from, to) in turn and writes each to outputDir, an
   * existing output first copied into its backup folder; missing files are skipped uncounted.
   */
  final void processSlice(int from, int to, BiFunction<File, BufferedImage, BufferedImage> effect, String format) {
    // cancelled is checked before each file, so the file in progress is completed.
    for (int i = from; i < to && i < files.size() && !cancelled; i++) {
      File file = (File) files.get(i);
      // Skipped files are not counted by markProcessed, so getProcessed can end below getTotal.
      if (file == null || !file.exists()) {
        continue;
      }
      BufferedImage image = ImageUtils.loadImage(file);
      try {
        if (image != null) {
          image = effect.apply(file, image);
          File target = new File(outputDir, file.getName());
          if (target.exists()) {
            // An existing output is copied into backup_by_photox inside outputDir before it is
            // overwritten.
            File backupDir = new File(outputDir, "backup_by_photox");
            backupDir.mkdirs();
            ImageStamper.copyFile(target, new File(backupDir, file.getName()));
          }
          ImageUtils.saveImage(image, file, target, format, keepExif);
          image.flush();
        } else {
          addFailed(file);
        }
      } catch (Exception e) {
        addFailed(file);
      }
      // Failed files count as processed too.
      markProcessed();
    }
  }
}
