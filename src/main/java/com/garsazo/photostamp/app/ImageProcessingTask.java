/*
 * Worker that watermarks one slice of the job's file list, from startIndex inclusive to endIndex
 * exclusive, and saves each result under the output directory. A null image or an IOException is
 * recorded on the shared job as a failed file, and such a file still counts as processed; a cancel
 * stops the loop before the next file.
 */
package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.update.Watermark2;
import com.garsazo.photostamp.imaging.ImageUtils;

public final class ImageProcessingTask
  implements Runnable
{
  private WatermarkJob job;
  private int startIndex = 0;
  private int endIndex = 0;
  private boolean keepExif;
  private ArrayList files;
  private File outputDir;
  private Watermark2 engine;
  private String format;
  private Watermark2 templateEngine;

  public ImageProcessingTask(WatermarkJob job, ArrayList files, int startIndex, int endIndex, Watermark2 engine, File outputDir, boolean keepExif, String format)
  {
    this.job = job;
    this.files = files;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.engine = engine;
    this.keepExif = keepExif;
    this.outputDir = outputDir;
    this.format = format;
    this.templateEngine = new Watermark2(engine);
  }

  @Override
  public final void run()
  {
    for (int i = this.startIndex; i < this.endIndex; i++)
    {
      if (this.job.isCancelled()) {
        return;
      }
      // An endIndex past the end of the list is tolerated, and the loop stops after the last file.
      if (i >= this.files.size())
        return;
      File file = (File)this.files.get(i);
      // Each file gets a fresh engine copied from the template taken in the constructor, so it
      // starts from that snapshot and not from the engine used for the previous file.
      this.engine = new Watermark2(this.templateEngine);
      this.engine.resetText();
      try
      {
        BufferedImage image = this.engine.applyWatermark(file, ImageUtils.loadImage(file));
        if (image != null)
        {
          File targetFile = new File(this.outputDir, file.getName());
          // An existing output file with the same name is first copied into a backup subfolder and
          // then overwritten.
          if (targetFile.exists())
          {
            File backupDir = new File(this.outputDir, "backup_by_photox");
            backupDir.mkdirs();
            ImageStamper.copyFile(targetFile, new File(backupDir, file.getName()));
          }
          ImageUtils.saveImage(image, file, new File(this.outputDir, file.getName()), this.format, this.keepExif);
          image.flush();
        }
        else
        {
          this.job.addFailedFile(file);
        }
      }
      catch (IOException e)
      {
        this.job.addFailedFile(file);
        e.printStackTrace();
      }
      this.job.incrementProcessed();
    }
  }
}
