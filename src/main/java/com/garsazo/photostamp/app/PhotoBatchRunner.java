package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.update.Watermark2;

/**
 * Stamps the photos of a {@link WatermarkJob} using three worker threads and waits for them to finish.
 */
final class PhotoBatchRunner
{
	PhotoBatchRunner(final WatermarkJob job)
    {
        try
        {
            // reset progress
            job.processedCount = 0;

            BufferedImage sourceImage = null;
            // When the watermark image file does not exist, the watermarks are built with a null image.
            if (job.watermarkImageFile.exists())
            {
                sourceImage = ImageUtils.loadImage(job.watermarkImageFile);
            }
            
            job.workers = new Thread[3];
            final Watermark2[] wms = new Watermark2[3];
            
            for (int j = 0; j < 3; j++)
            {
                // Each worker gets its own Watermark2 built from the same job settings, so the
                // three threads never share one instance.
                Watermark2 wm = new Watermark2(new Watermark2(job.watermarkText, sourceImage, job.textAlignments, job.textOpacity, job.fontName,
                    job.fontStyle, job.fontSize, job.underlined, job.textColor, job.imageAlignments, job.imageOpacity,
                    job.textEffect, job.textMarginTop, job.textMarginLeft, job.textMarginBottom, job.textMarginRight,
                    job.imageMarginTop, job.imageMarginLeft, job.imageMarginBottom, job.imageMarginRight, job.textBgcolor));
                wms[j] = wm;
            }            
            
            // nag the user if they are using unlicensed version
            if (!UsageTracker.isLicensed())
            {
                String[] messages = { "If you found this software useful, please consider to purchase a license." };
                Dialogs.showMessage(new JFrame(), "Order now", "Order now and get a full version", messages, null);
            }

            // create batch workers
            for (int j = 0; j < 3; j++)
            {
                // Each worker gets a slice of size n/3 + 1, so the three slices always cover every
                // index; with 10 files the ranges are 0-4, 4-8 and 8-12, and a worker stops on its
                // own once it passes the end of the list.
                int minRange = j * (job.files.size() / 3 + 1);
                int maxRange = (j + 1) * (job.files.size() / 3 + 1);

                ImageProcessingTask pst = new ImageProcessingTask(job, job.files, minRange, maxRange, wms[j], job.outputDir, 
                    job.keepExif, job.format);
                job.workers[j] = new Thread(pst);
            }

            for (int j = 0; j < 3; j++)
            {
                job.workers[j].start();
            }

            for (int j = 0; j < 3; j++)
            {
                try
                {
                    // Waits for all three workers in order; an interrupt on one join is printed
                    // and the loop moves on to the next worker.
                    job.workers[j].join();
                }
                catch (InterruptedException ie)
                {
                    ie.printStackTrace();
                }
            }

            // Set only after every worker has been joined, so it marks the batch as over rather
            // than stopping work in progress.
            job.finished = true;
        }
        catch (Exception ioe) 
        {
            ioe.printStackTrace();
            // No worker has started, e.g. the logo could not be loaded: every file failed.
            job.getFailedFiles().addAll(job.files);
            job.finished = true;
        }
    }
}
