/*
 * Holds the settings and progress of one batch watermarking run over a list of files. start hands
 * the job to WatermarkJobFactory, which resets the progress state and returns a PhotoBatchRunner
 * for it. Worker tasks read the settings, check the cancelled flag, and report through
 * incrementProcessed and addFailedFile. Progress fields are volatile or updated under the job's
 * lock, so other threads can poll them.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;

/**
 * The watermark job class.
 */
public final class WatermarkJob implements Job
{
	/**
	 * fileCount is taken from this list once in the constructor, so later changes to the list do
	 * not change getTotal.
	 */
	ArrayList files;
	/**
	 * Updated by the workers through incrementProcessed.
	 */
	volatile int processedCount;
	private int fileCount;
	volatile boolean finished;
	/**
	 * Set by cancel and checked by each ImageProcessingTask before each file, so a cancel stops
	 * the workers between files, not partway through one.
	 */
	volatile boolean cancelled;
	String watermarkText;
	private boolean ready;
	File watermarkImageFile;
	ArrayList textAlignments;
	float textOpacity;
	File outputDir;

	String textEffect;
	String format;
	int textMarginTop;
	int textMarginLeft;
	int textMarginBottom;
	int textMarginRight;

	String fontName;
	int fontStyle;
	int fontSize;
	boolean underlined;
	Color textColor;
	Color textBgcolor;

	ArrayList imageAlignments;
	float imageOpacity;
	int imageMarginTop;
	int imageMarginLeft;
	int imageMarginBottom;
	int imageMarginRight;

	boolean keepExif;

	/**
	 * Shared by all workers; additions go through the synchronized addFailedFile.
	 */
	private ArrayList failedFiles = new ArrayList();
	Thread[] workers = new Thread[3];

	/**
	 * Applies defaults, then overwrites most of them with the arguments; watermarkText must not be
	 * null because it is trimmed.
	 */
	protected WatermarkJob(ArrayList fileArrayList, String watermarkText, File watermarkImageFile, ArrayList textAlignments, File outputDirectory, float textOpacity, String fontNameParam, int fontStyleParam, int fontSizeParam, boolean underlined, Color textColor,
			ArrayList imageAlignments, float imageOpacity, String textEffect, int textMarginTop, int textMarginLeft, int textMarginBottom, int textMarginRight, int imageMarginTop, int imageMarginLeft, int imageMarginBottom, int imageMarginRight, boolean keepExif, Color textBgcolor, String format)
	{
		// Initial variables.
		this.processedCount = 0;
		this.finished = false;
		this.cancelled = false;
		this.ready = false;
		// The first four flags keep the values set here, while the four font and colour defaults
		// are each replaced by an argument below.
		this.fontName = "SansSerif";
		this.fontStyle = Font.PLAIN;
		this.fontSize = 20;
		this.textColor = Color.BLACK;

		this.files = fileArrayList;

		this.watermarkText = watermarkText.trim();

		this.watermarkImageFile = watermarkImageFile;
		this.textAlignments = textAlignments;
		this.outputDir = outputDirectory;
		this.textOpacity = textOpacity;
		this.fontName = fontNameParam;
		this.fontStyle = fontStyleParam;
		this.fontSize = fontSizeParam;

		this.underlined = underlined;
		this.textColor = textColor;
		this.textBgcolor = textBgcolor;
		this.imageAlignments = imageAlignments;
		this.imageOpacity = imageOpacity;

		// A null file list throws NullPointerException here, before the job can start.
		this.fileCount = files.size();

		this.textEffect = textEffect;

		this.textMarginTop = textMarginTop;
		this.textMarginLeft = textMarginLeft;
		this.textMarginBottom = textMarginBottom;
		this.textMarginRight = textMarginRight;

		this.imageMarginTop = imageMarginTop;
		this.imageMarginLeft = imageMarginLeft;
		this.imageMarginBottom = imageMarginBottom;

		this.imageMarginRight = imageMarginRight;
		this.keepExif = keepExif;

		this.format = format;
	}

	@Override
	public final void start()
	{
		// Each call builds a new factory; the processed count and the flags are reset there, not
		// here.
		WatermarkJobFactory task = new WatermarkJobFactory(this);
		task.start();
	}

	@Override
	public final int getTotal()
	{
		return this.fileCount;
	}

	@Override
	public final int getProcessed()
	{
		return this.processedCount;
	}

	@Override
	public final void cancel()
	{
		this.cancelled = true;
	}

	@Override
	public final boolean isFinished()
	{
		return this.finished;
	}

	@Override
	public final boolean isCancelled()
	{
		return this.cancelled;
	}

	@Override
	public final boolean isPaused()
	{
		// Pausing is not supported, so this always reports false.
		return false;
	}

	@Override
	public final ArrayList getFailedFiles()
	{
		// Returns the live list, not a copy, so reading it during a run can show it changing.
		return this.failedFiles;
	}

	public final synchronized void addFailedFile(File file)
	{
		// synchronized, since several workers call it at once
		this.failedFiles.add(file);
	}

	public final synchronized void incrementProcessed()
	{
		// synchronized, since several workers call it at once
		this.processedCount += 1;
	}
}
