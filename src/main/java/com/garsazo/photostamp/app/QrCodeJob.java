package com.garsazo.photostamp.app;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.AsyncTask;

/**
 * QR code job: QrCodeRunner's workers (QrCodeWorker) stamp the QR code of text at the chosen
 * alignments and margins.
 */
final class QrCodeJob implements Job {

  private int totalCount;
  int processedCount;
  boolean finished;
  boolean cancelled;
  private ArrayList failedFiles = new ArrayList();
  ArrayList files;
  String text;
  ArrayList alignments;
  File outputDir;
  int marginTop;
  int marginLeft;
  int marginBottom;
  int marginRight;
  boolean keepExif;
  int qrWidth;
  Color foreground;
  Color background;
  String format;

  QrCodeJob(ArrayList files, String text, ArrayList alignments, File outputDir, int marginTop, int marginLeft,
      int marginBottom, int marginRight, boolean keepExif, int qrWidth, Color foreground, Color background, String format) {
    this.files = files;
    this.text = text;
    this.alignments = alignments;
    this.outputDir = outputDir;
    totalCount = files.size();
    this.marginTop = marginTop;
    this.marginLeft = marginLeft;
    this.marginBottom = marginBottom;
    this.marginRight = marginRight;
    this.keepExif = keepExif;
    this.qrWidth = qrWidth;
    this.foreground = foreground;
    this.background = background;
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
        return new QrCodeRunner(QrCodeJob.this);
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
