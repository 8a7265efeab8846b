package com.garsazo.photostamp.app;

/**
 * Splits the file list into three slices, stamps each slice on its own thread, and marks the job
 * finished once all three have joined.
 */
final class StampRunner
{
  StampRunner(StampJob job)
  {
    try
    {
      job.done = 0;
      final short QUEUE_COUNT = 3; // 3-Queue, 3 threads.

      // Run each queue.
      Thread threads[] = new Thread[QUEUE_COUNT];
      for (int i = 0; i < QUEUE_COUNT; i++)
      {
        // Set start and end index while considering rounding error.
        int batchSize = job.files.size() / QUEUE_COUNT + 1;
        int fromIdx = i * batchSize;
        int toIdx = (i + 1) * batchSize;
                    
        // Instantiate a new worker.
        ImageStampWorker worker =
          new ImageStampWorker(job, job.files, fromIdx, toIdx, job.outputDir,
                       job.keepExif, job.format);
        threads[i] = new Thread(worker);
      } // for

      // Start all threads.
      for (int i = 0; i < QUEUE_COUNT; i++)
      {
        threads[i].start();
      }

      // Wait until all threads finish.
      for (int i = 0; i < QUEUE_COUNT; i++)
      {
        try
        {
          // An interrupt skips waiting for that thread, so finished may be set while it is still
          // running.
          threads[i].join();
        }
        catch (InterruptedException ex)
        {
          ex.printStackTrace();
        } // catch
      } // for
      // Set after the joins, whether the job completed or was cancelled.
      job.finished = true;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    } // catch
  }
}
