package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

/**
 * Snapshot of the main frame's settings plus progress state for one stamping batch. The runner and
 * workers read its fields directly.
 */
public final class StampJob2 implements Job {

  /**
   * Incremented by several worker threads through incrementProcessedCount.
   */
  volatile int processedCount;
  volatile boolean finished;
  volatile boolean cancelled;
  private boolean started;
  private int totalCount;

  ArrayList files;
  String prefix;
  String suffix;
  File inputFile;
  File outputFolder;
  float gradientTop;


  ArrayList textLines;
  String fontName;
  int fontStyle;
  int fontSize;
  boolean outlined;
  Color textColor;
  Color textBgcolor;

  ArrayList stampList;
  ArrayList stampOffsets;
  float opacity;
  String text;
  int cellWidth;
  int cellHeight;
  int gapX;
  int gapY;
  int marginLeft;
  int marginTop;
  int marginRight;
  int marginBottom;

  int columnsX;
  int columnsY;
  int rowsX;
  int rowsY;
  int margin;
  Color foregroundOpaque;
  Color backgroundColor;
  Color borderColor;
  int borderSize;


  boolean horizontalLines;

  boolean verticalLines;
  int stampSize;


  Color shadowColor;
  double shadowX;
  double shadowY;


  String dateFormat;
  int dateOffset;


  int quality;
  int scale;
  int padding;

  boolean resizeEnabled;

  boolean cropEnabled;

  // convert to gray scale
  boolean grayscaleEnabled;

  boolean linesEnabled;

  boolean scaleEnabled;

  boolean fadeEnabled;

  boolean brightnessContrastEnabled;
  boolean blurEnabled;
  boolean borderEnabled;

  // failed files
  private ArrayList failedFiles = new ArrayList();

  boolean keepOriginal;
  String password;

  /**
   * Scalar settings are copied at construction time. Lists such as files and the alignment lists
   * are the frame's own objects.
   */
  protected StampJob2(MainFrame mf, File outputFolder, boolean rszFlag,
      boolean cropFlag, boolean grayscaleEnabled, boolean linesEnabled, boolean scaleEnabled,
      boolean fadeEnabled, boolean brightnessContrastEnabled, boolean blurEnabled, boolean borderEnabled,
      boolean origFlag, String passwd) {
    this.resizeEnabled = rszFlag;
    this.cropEnabled = cropFlag;

    this.grayscaleEnabled = grayscaleEnabled;
    this.linesEnabled = linesEnabled;
    this.scaleEnabled = scaleEnabled;
    this.fadeEnabled = fadeEnabled;
    this.brightnessContrastEnabled = brightnessContrastEnabled;
    this.blurEnabled = blurEnabled;
    this.borderEnabled = borderEnabled;

    processedCount = 0;
    finished = false;
    cancelled = false;
    started = false;
    fontName = "SansSerif";
    fontStyle = Font.PLAIN;
    fontSize = 20;
    textColor = Color.black;
    textBgcolor = null; // transparent

    files = mf.files;
    prefix = mf.watermarkText.getText().trim();
    suffix = mf.qrText.getText().trim();
    inputFile = new File(mf.watermarkImagePath.getText().trim());
    textLines = mf.watermarkAlignments;
    // Percentages become fractions here: 40 becomes 0.4.
    gradientTop = (float) (mf.watermarkOpacity / 100.0);

    fontName = mf.fontName;
    fontStyle = mf.fontStyle;
    fontSize = mf.fontSize;
    outlined = mf.textUnderlined;
    textColor = mf.textColor;
    textBgcolor = mf.textBackgroundColor;
    stampList = mf.imageAlignments;
    stampOffsets = mf.qrAlignments;
    opacity = (float) (mf.imageOpacity / 100.0);
    text = mf.textEffect;
    cellWidth = mf.stampSettings.getTxtMarginTop();
    cellHeight = mf.stampSettings.getTxtMarginLeft();
    gapX = mf.stampSettings.getTxtMarginBottom();
    gapY = mf.stampSettings.getTxtMarginRight();
    marginLeft = mf.stampSettings.getImgMarginTop();
    marginTop = mf.stampSettings.getImgMarginLeft();
    marginRight = mf.stampSettings.getImgMarginBottom();
    marginBottom = mf.stampSettings.getImgMarginRight();

    columnsX = mf.qrSettings.getImgMarginTop();
    columnsY = mf.qrSettings.getImgMarginLeft();
    rowsX = mf.qrSettings.getImgMarginBottom();
    rowsY = mf.qrSettings.getImgMarginRight();
    margin = mf.qrWidth;
    foregroundOpaque = mf.qrForegroundColor;
    backgroundColor = mf.qrBackgroundColor;
    borderColor = mf.borderColor;
    borderSize = mf.borderWidth;

    horizontalLines = mf.stripHorizontal;
    verticalLines = mf.stripVertical;
    stampSize = mf.stripInterval;

    shadowColor = mf.fadeColor;
    // The fade start and end percentages become fractions of the image height, which the workers
    // use for the gradient.
    shadowX = mf.fadeStart / 100.0;
    shadowY = mf.fadeEnd / 100.0;

    this.dateFormat = mf.resizeMode;
    this.dateOffset = mf.thumbnailSize;

    quality = mf.brightness;
    this.scale = mf.contrast;
    this.padding = mf.blurLevel;

    // The total is fixed here from the file count at construction.
    totalCount = files.size();
    this.outputFolder = outputFolder;
    keepOriginal = origFlag;
    password = passwd;
  }

  @Override
  public final void start() {
    // Runs asynchronously, so start returns immediately.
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
    // This job never pauses.
    return false;
  }

  @Override
  public final ArrayList getFailedFiles() {
    // Returns the live list that workers add to.
    return failedFiles;
  }

  public final synchronized void addFailedFile(File f) {
    failedFiles.add(f);
  }

  public final synchronized void incrementProcessedCount() {
    processedCount = processedCount + 1;
  }
}
