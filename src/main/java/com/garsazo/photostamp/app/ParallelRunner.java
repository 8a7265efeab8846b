package com.garsazo.photostamp.app;

/**
 * Runs the image workers of a batch job in parallel threads
 */
final class ParallelRunner {

   // number of simultaneous threads for multiprocessor machines
   final static int NUM_CPUS = 3;

   ParallelRunner(StampBatchJob job) {

      try {
         job.processedCount = 0;

         // split the files among the worker threads
         final Thread threads[] = new Thread[NUM_CPUS];
         // chunk = size/3 + 1, e.g. 10 files give chunk 4 and ranges 0-4, 4-8, 8-12, so the last
         // end may exceed the list size.
         for (int i = 0; i < NUM_CPUS; i++) {
            int chunk = (job.files.size() / NUM_CPUS) + 1;
            Runnable r = new ImageWorker2(job, job.files, job.outputDir, i * chunk, ((i + 1) * chunk), job.fillColor, job.size, job.keepExif, job.text);
            threads[i] = new Thread(r);
         }
         for (int i = 0; i < NUM_CPUS; i++) {
            threads[i].start();
         }

         // Waits for every worker, so finished is set only after all threads end.
         for (int j = 0; j < NUM_CPUS; j++) {
            try {
               threads[j].join();
            } catch(InterruptedException ignore) {
               ignore.printStackTrace();
            }
         }

         // If any step throws, finished stays false.
         job.finished = true;

      } catch(Exception e) {
         e.printStackTrace();
      }

   } // end constructor

} // end class definition
