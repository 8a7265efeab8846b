package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * PhotoStampTask is a worker that adjusts and saves a portion
 * of the user-specified batch.
 *
 */
public final class PhotoStampTask implements Runnable
{
	private WatermarkJob2 controller;
	private ArrayList files;
	private File outputDir;
	private int startIndex;
	private int endIndex;
	private float contrast;
	private float brightness;
	private boolean keepExif;
	private String format;

	
	/**
	 * Constructor for the PhotoStampTask class
	 * @param controller WatermarkJob2
	 * @param files ArrayList
	 * @param outputDir File
	 * @param startIndex int
	 * @param endIndex int
	 * @param brightness float
	 * @param contrast float
	 * @param keepExif boolean
	 * @param format String
	 */
	protected PhotoStampTask(WatermarkJob2 controller, ArrayList files,
		File outputDir, int startIndex, int endIndex, float brightness, 
		float contrast, boolean keepExif, String format)
	{
		this.controller = controller;
		this.files = files;
		this.outputDir = outputDir;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.contrast = contrast;
		this.brightness = brightness;
		this.keepExif = keepExif;
		this.format = format;
	}
	
	/**
	 * Works on indices from startIndex up to endIndex, leaving early on cancel or at the end of
	 * the list. Missing or null files are skipped without counting toward progress.
	 */
	public final void run()
	{
		for (int j = this.startIndex; j < this.endIndex; j++)
		{
			if (this.controller.isCancelled())
			{
				return;
			}
			
			if (j >= this.files.size())
			{
				// if reached end of file list
				return;
			}
			
			File file = (File) this.files.get(j);
			
			if (file != null && file.exists()) 
			{
				BufferedImage image = ImageUtils.loadImage(file);

				try
				{
					
					if (image != null)
					{
						// Contrast is a percentage added to a scale of 1, so 20 gives a factor
						// of 1.2. Brightness is a percentage of 255 used as an offset, so 10 gives
						// 25.5.
						float[] scaleFactors = new float[] {
							this.contrast / 100F + 1.0F, 
							this.contrast / 100F + 1.0F, 
							this.contrast / 100F + 1.0F
						};
						
						float[] offsets = new float[] {
							this.brightness / 100F * 255.0F, 
							this.brightness / 100F * 255.0F, 
							this.brightness / 100F * 255.0F
						};
                    
						// we need to rescale the RGB components
						// if either brightness or contrast set to non-zeros
						if (this.brightness != 0 || this.contrast != 0)
						{                    
							ImageUtils.rescale(image, scaleFactors, offsets);    
						}
						
						File outputFile = new File(this.outputDir, file.getName());
						
						// backup
						if (outputFile.exists())
						{
							File backupDirectory = new File(this.outputDir, "backup_by_photox");
							backupDirectory.mkdirs();    
							ImageStamper.copyFile(outputFile, new File(backupDirectory, file.getName()));
						}

						ImageUtils.saveImage(image, file, new File(this.outputDir, file.getName()), this.format, this.keepExif);
						image.flush();
					}
					else
					{
						// Images that cannot be loaded, and files that fail with an IOException,
						// are reported to the controller through addFailedFile.
						this.controller.addFailedFile(file);
					}
				} 
				catch (IOException ne) 
				{
					this.controller.addFailedFile(file);
				}
				
				// Counted once per existing file, whether it succeeded or failed.
				this.controller.incrementProcessed();
			}
		}
	}
}
