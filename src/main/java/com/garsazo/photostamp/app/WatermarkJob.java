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
	 * Files to process; shared with the workers, which index into it.
	 */
	ArrayList files;
	/**
	 * Updated by the workers through incrementProcessed.
	 */
	volatile int processedCount;
	private int fileCount;
	/**
	 * Returned by isFinished; WatermarkJobFactory resets it to false.
	 */
	volatile boolean finished;
	/**
	 * Set by cancel() and returned by isCancelled; workers check it before each file.
	 */
	volatile boolean cancelled;
	String title;
	private boolean ready;
	File sourceDir;
	ArrayList extraFiles;
	float scale;
	File outputDir;

	String text;
	String label;
	int positionX;
	int positionY;
	int width;
	int height;

	String fontName;
	int fontStyle;
	int fontSize;
	boolean antialias;
	Color textColor;
	Color shadowColor;

	ArrayList watermarkImages;
	float alpha;
	int spacing;
	int gap;
	int padding;
	int lineHeight;

	boolean autoSize;

	private ArrayList failedFiles = new ArrayList();
	/**
	 * Room for three worker threads.
	 */
	Thread[] workers = new Thread[3];

	/**
	 * Applies defaults, then overwrites most of them with the arguments; titleInput must not be
	 * null because it is trimmed.
	 */
	protected WatermarkJob(ArrayList fileArrayList, String titleInput, File inputDir, ArrayList extraFileArrayList, File outputDirectory, float enlargeCoefficient, String fontNameParam, int fontStyleParam, int fontSizeParam, boolean isAntialias, Color textColor,
			ArrayList watermarkImagesList, float alphaValue, String content, int positionXVal, int positionYVal, int widthVal, int heightVal, int spacingVal, int gapVal, int paddingVal, int lineHeightVal, boolean autoSizeParam, Color shadowColor, String labelVal)
	{
		// Initial variables.
		this.processedCount = 0;
		this.finished = false;
		this.cancelled = false;
		this.ready = false;
		this.fontName = "SansSerif";
		this.fontStyle = Font.PLAIN;
		this.fontSize = 20;
		this.textColor = Color.BLACK;

		this.files = fileArrayList;

		this.title = titleInput.trim();

		this.sourceDir = inputDir;
		this.extraFiles = extraFileArrayList;
		this.outputDir = outputDirectory;
		this.scale = enlargeCoefficient;
		this.fontName = fontNameParam;
		this.fontStyle = fontStyleParam;
		this.fontSize = fontSizeParam;

		this.antialias = isAntialias;
		this.textColor = textColor;
		this.shadowColor = shadowColor;
		this.watermarkImages = watermarkImagesList;
		this.alpha = alphaValue;

		// Total is fixed here; later changes to files do not alter getTotal.
		this.fileCount = files.size();

		this.text = content;

		this.positionX = positionXVal;
		this.positionY = positionYVal;
		this.width = widthVal;
		this.height = heightVal;

		this.spacing = spacingVal;
		this.gap = gapVal;
		this.padding = paddingVal;

		this.lineHeight = lineHeightVal;
		this.autoSize = autoSizeParam;

		this.label = labelVal;
	}

	@Override
	public final void start()
	{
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
		return false;
	}

	@Override
	public final ArrayList getFailedFiles()
	{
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
