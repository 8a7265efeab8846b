/*
 * Splits parent.files into three index ranges, runs an ImageExportTask for each range on its own
 * thread, waits for all three, and then sets parent.done. All of this happens inside the
 * constructor, so constructing the object blocks until the export ends.
 */
package com.garsazo.photostamp.app;

final class ParallelLoader
{
  ParallelLoader(ImageStamper parent)
  {
    try {
      // The counter is reset before any thread starts.
      parent.processedCount = 0;
      Thread[] threads = new Thread[3];
      for (int i = 0; i < 3; i++) {
        // For 10 files the step is 4, which gives starts 0, 4 and 8 and ends 4, 8 and 12.
        int step = parent.files.size() / 3 + 1;
        Runnable r = new ImageExportTask(parent, parent.files, parent.outputDir, i * step, (i + 1) * step, parent.blurLevel, parent.keepExif, parent.format);
        threads[i] = new Thread(r);
      }
      for (int i = 0; i < 3; i++) {
        threads[i].start();
      }
      for (int i = 0; i < 3; i++) {
        try {
          threads[i].join();
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
      parent.done = true;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
