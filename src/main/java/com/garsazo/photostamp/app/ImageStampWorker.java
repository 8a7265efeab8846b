package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * Worker that processes one slice of the file list on its own thread.
 */
public final class ImageStampWorker implements Runnable
{
  private ArrayList files;
  private File outputDir;

  private boolean keepExif;

  private StampJob job;
  private int startIndex;
  private int endIndex;
  private String format;

  public ImageStampWorker(StampJob job, ArrayList files, int fromIndex, int endIndex,
    File outDir, boolean keepExif, String format)
  {
    super();
    this.job = job;
    this.files = files;
    this.outputDir = outDir;
    this.keepExif = keepExif;
    this.startIndex = fromIndex;
    this.endIndex = endIndex;
    this.format = format;
  }

  public final void run()
  {
    // Handles indices in the half-open range [startIndex, endIndex); endIndex may go past the list
    // end, which the size check below handles.
    for (int i = startIndex; i < endIndex; i++)
    {
      // Cancellation is checked once per file, so the file already being stamped finishes first.
      if (job.isCancelled() == true)
      {
        return;
      } // if

      // The last slice can reach beyond the list; for example, with 10 files and a batch size of
      // 4, the third slice is 8..12.
      if (i >= files.size())
      {
        return;
      } // if

      File file = (File) files.get(i);
          
      // Null or vanished files are skipped without being counted as done or failed.
      if (file == null || file.exists() == false)
      {
        continue;
      } // if

      // Load pixels array of each image.
      BufferedImage img = ImageUtils.loadImage(file);

      // Draw timestamp.
      try
      {
        if (img != null)
        {
          // Convert to grayscale.
          BufferedImage bwImg = ImageUtils.toGrayscale(img);

          // Check if a file with this name exists already.
          File destOut = new File(outputDir, file.getName());
          // An existing output file is copied into the backup subfolder first, so it survives
          // being overwritten; an earlier backup with the same name may be replaced.
          if (destOut.exists() == true)
          {
            // Back up the existing file.
            File destBackup = new File(outputDir, "backup_by_photox");
            destBackup.mkdirs();
            destBackup = new File(destBackup, file.getName());
            ImageStamper.copyFile(destOut, destBackup);
          } // if

          // Save the stamped image; an existing file was backed up above.
          ImageUtils.saveImage(bwImg, file, new File(outputDir, file.getName()),
                                format, keepExif);

          // Clean-up.
          bwImg.flush();
        } // if
        else
        {
          // A null image means loading failed, and the file is recorded as failed.
          job.addFailedFile(file);
        } // else
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
        job.addFailedFile(file);
      } // catch
            
      // Increment number of total images completed.
      job.incrementDone();
    } // for
  } // run()
}
