/*
 * One batch stamping run. It holds every setting read from MainFrame at construction, plus the
 * progress state that the worker threads share. start() hands the job to StampJobStarter, which
 * resets the counters and builds a StampRunner2; StampRunner2 splits the file list across worker
 * threads. The workers read the package-private setting fields directly and report through
 * addFailedFile and incrementProcessedCount, both synchronized. processedCount, finished and
 * cancelled are volatile, so a caller polling from another thread sees their updates.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

public final class StampJob2 implements Job {

  /**
   * Increments go through the synchronized incrementProcessedCount; StampJobStarter and
   * StampRunner2 also reset it to 0 directly.
   */
  volatile int processedCount;
  volatile boolean finished;
  volatile boolean cancelled;
  private boolean started;
  /**
   * Fixed at construction from files.size(); later changes to the shared list are not reflected in
   * getTotal().
   */
  private int totalCount;

  ArrayList files;
  String watermarkText;
  String qrText;
  File watermarkImageFile;
  File outputFolder;
  /**
   * Ranges from 0.0 to 1.0, converted from MainFrame's percentage; for example, 75 becomes 0.75.
   */
  float textOpacity;


  ArrayList textAlignments;
  String fontName;
  int fontStyle;
  int fontSize;
  boolean underlined;
  Color textColor;
  Color textBgcolor;

  ArrayList imageAlignments;
  ArrayList qrAlignments;
  float imageOpacity;
  String textEffect;
  int textMarginTop;
  int textMarginLeft;
  int textMarginBottom;
  int textMarginRight;
  int imageMarginTop;
  int imageMarginLeft;
  int imageMarginBottom;
  int imageMarginRight;

  int qrMarginTop;
  int qrMarginLeft;
  int qrMarginBottom;
  int qrMarginRight;
  int qrWidth;
  Color qrForegroundColor;
  Color qrBackgroundColor;
  Color borderColor;
  int borderSize;


  boolean horizontalLines;

  boolean verticalLines;
  int stripInterval;


  Color fadeColor;
  /**
   * Fractions of the image height; for example, 50 and 75 percent become 0.5 and 0.75.
   */
  double fadeStart;
  double fadeEnd;


  String resizeMode;
  int resizeValue;


  int brightness;
  int contrast;
  int blurLevel;

  boolean watermarkEnabled;

  boolean qrEnabled;

  // convert to gray scale
  boolean grayscaleEnabled;

  boolean stripEnabled;

  boolean thumbnailEnabled;

  boolean fadeEnabled;

  boolean brightnessContrastEnabled;
  boolean blurEnabled;
  boolean borderEnabled;

  // failed files
  private ArrayList failedFiles = new ArrayList();

  boolean keepExif;
  String format;

  protected StampJob2(MainFrame mf, File outputFolder, boolean watermarkEnabled,
      boolean qrEnabled, boolean grayscaleEnabled, boolean stripEnabled, boolean thumbnailEnabled,
      boolean fadeEnabled, boolean brightnessContrastEnabled, boolean blurEnabled, boolean borderEnabled,
      boolean keepExif, String format) {
    this.watermarkEnabled = watermarkEnabled;
    this.qrEnabled = qrEnabled;

    this.grayscaleEnabled = grayscaleEnabled;
    this.stripEnabled = stripEnabled;
    this.thumbnailEnabled = thumbnailEnabled;
    this.fadeEnabled = fadeEnabled;
    this.brightnessContrastEnabled = brightnessContrastEnabled;
    this.blurEnabled = blurEnabled;
    this.borderEnabled = borderEnabled;

    processedCount = 0;
    finished = false;
    cancelled = false;
    started = false;
    // Each of these defaults is overwritten from MainFrame a few lines below.
    fontName = "SansSerif";
    fontStyle = Font.PLAIN;
    fontSize = 20;
    textColor = Color.black;
    textBgcolor = null; // transparent

    // Holds the same list object as MainFrame, not a copy.
    files = mf.files;
    watermarkText = mf.watermarkText.getText().trim();
    qrText = mf.qrText.getText().trim();
    // A blank path still yields a File object; StampRunner2 loads the logo only if that file
    // exists.
    watermarkImageFile = new File(mf.watermarkImagePath.getText().trim());
    textAlignments = mf.watermarkAlignments;
    textOpacity = (float) (mf.watermarkOpacity / 100.0);

    fontName = mf.fontName;
    fontStyle = mf.fontStyle;
    fontSize = mf.fontSize;
    underlined = mf.textUnderlined;
    textColor = mf.textColor;
    textBgcolor = mf.textBackgroundColor;
    imageAlignments = mf.imageAlignments;
    qrAlignments = mf.qrAlignments;
    imageOpacity = (float) (mf.imageOpacity / 100.0);
    textEffect = mf.textEffect;
    textMarginTop = mf.stampSettings.getTxtMarginTop();
    textMarginLeft = mf.stampSettings.getTxtMarginLeft();
    textMarginBottom = mf.stampSettings.getTxtMarginBottom();
    textMarginRight = mf.stampSettings.getTxtMarginRight();
    imageMarginTop = mf.stampSettings.getImgMarginTop();
    imageMarginLeft = mf.stampSettings.getImgMarginLeft();
    imageMarginBottom = mf.stampSettings.getImgMarginBottom();
    imageMarginRight = mf.stampSettings.getImgMarginRight();

    qrMarginTop = mf.qrSettings.getImgMarginTop();
    qrMarginLeft = mf.qrSettings.getImgMarginLeft();
    qrMarginBottom = mf.qrSettings.getImgMarginBottom();
    qrMarginRight = mf.qrSettings.getImgMarginRight();
    qrWidth = mf.qrWidth;
    qrForegroundColor = mf.qrForegroundColor;
    qrBackgroundColor = mf.qrBackgroundColor;
    borderColor = mf.borderColor;
    borderSize = mf.borderWidth;

    horizontalLines = mf.stripHorizontal;
    verticalLines = mf.stripVertical;
    stripInterval = mf.stripInterval;

    fadeColor = mf.fadeColor;
    fadeStart = mf.fadeStart / 100.0;
    fadeEnd = mf.fadeEnd / 100.0;

    this.resizeMode = mf.resizeMode;
    this.resizeValue = mf.thumbnailSize;

    brightness = mf.brightness;
    this.contrast = mf.contrast;
    this.blurLevel = mf.blurLevel;

    totalCount = files.size();
    this.outputFolder = outputFolder;
    this.keepExif = keepExif;
    this.format = format;
  }

  @Override
  public final void start() {
    // Each call starts a new StampJobStarter, which resets processedCount, finished and cancelled
    // before the batch runs.
    StampJobStarter thread = new StampJobStarter(this);
    thread.start();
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
    // Always false; this job type has no pause state.
    return false;
  }

  @Override
  public final ArrayList getFailedFiles() {
    // Returns the live list itself, so callers see failures as they are added.
    return failedFiles;
  }

  /**
   * Synchronized because several worker threads can record failures at the same time.
   */
  public final synchronized void addFailedFile(File f) {
    failedFiles.add(f);
  }

  public final synchronized void incrementProcessedCount() {
    // Incrementing a volatile field is a read followed by a write, so the lock keeps concurrent
    // workers from losing counts.
    processedCount = processedCount + 1;
  }
}
