/*
 * A batch worker that pads each image in its slice of the file list with a solid border and writes
 * the result to the output directory. For each index from startIndex up to but not including
 * endIndex, it checks the job for cancellation, loads the file and draws it on a canvas larger by
 * margin on every side. If a file of that name already exists in the output directory, it is
 * copied into backup_by_photox before saveImage writes the new one. Load or write failures are
 * reported to the job with addFailed. Each loaded or failed file counts toward markProcessed.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;

public final class ImageWorker2 implements Runnable {
	private StampBatchJob job;
	private ArrayList files;
	private File outputDir;
	private int startIndex;
	private int endIndex;
	private Color background;
	private int margin;
	private boolean compress;
	private String format;

	protected ImageWorker2(StampBatchJob job, ArrayList files, File outputDir, int startIndex, int endIndex, Color background, int margin, boolean compress, String format) {
		this.job = job;
		this.files = files;
		this.outputDir = outputDir;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.background = background;
		this.margin = margin;
		this.compress = compress;
		this.format = format;
	}

	@Override
	public final void run() {
		// Cancellation is checked only between files, so a file already being written is finished
		// first.
		for (int index = this.startIndex; index < this.endIndex; ++index) {
			if (this.job.isCancelled()) {
				return;
			}
			// An endIndex past the list's end stops the loop at the last real file.
			if (index >= this.files.size()) return;
			File inputFile;
			// Null or missing entries are skipped with continue, so they never reach markProcessed
			// and do not count as processed.
			if ((inputFile = (File) this.files.get(index)) == null || !inputFile.exists()) continue;
			BufferedImage image = ImageUtils.loadImage(inputFile);
			try {
				if (image != null) {
					// For example, an 800x600 image with margin 20 gives an 840x640 canvas with
					// the image drawn at (20,20).
					int width = image.getWidth() + 2 * this.margin;
					int height = image.getHeight() + 2 * this.margin;
					BufferedImage canvas;
					Graphics2D graphics;
					(graphics = (canvas = new BufferedImage(width, height, image.getType())).createGraphics()).setColor(this.background);
					graphics.fillRect(0, 0, width, height);
					graphics.drawImage(image, this.margin, this.margin, null);
					graphics.dispose();
					File file;
					if ((file = new File(this.outputDir, inputFile.getName())).exists()) {
						File backupDir;
						(backupDir = new File(this.outputDir, "backup_by_photox")).mkdirs();
						File backupImage = new File(backupDir, inputFile.getName());
						ImageStamper.copyFile(file, backupImage);
					}
					ImageUtils.saveImage(canvas, inputFile, new File(this.outputDir, inputFile.getName()), this.format, this.compress);
					image.flush();
				} else {
					this.job.addFailed(inputFile);
				}
			} catch (IOException io) {
				this.job.addFailed(inputFile);
			}
			this.job.markProcessed();
		}
	}
}
