/*
 * Splits the job's file list into three index ranges, runs a PhotoStampTask over each on its own
 * thread, waits for all three, then sets the job's finished flag; the constructor does the whole
 * run before it returns.
 */
package com.garsazo.photostamp.app;

final class BatchRunner2 {
    
    BatchRunner2(final WatermarkJob2 job) {
        try {
            job.processedCount = 0;
            final int numThreads = 3;
            final Thread[] threadArray = new Thread[numThreads];
            // each thread handles its own slice of the file list
            for (int i=0; i<numThreads; i++) {
                // With 10 files each range holds 10/3 + 1 = 4, giving start and end indexes 0 and
                // 4, 4 and 8, 8 and 12.
                final int numImages = (job.files.size() / numThreads) + 1;
                final PhotoStampTask runner = new PhotoStampTask(job, job.files, job.outputFolder, numImages * i, numImages * (i+1), job.brightness, job.contrast, job.keepExif, job.format);
                threadArray[i] = new Thread(runner);
            }
            for (int i=0; i<numThreads; i++) {
                threadArray[i].start();
            }
            for (int i=0; i<numThreads; i++) {
                try {
                    threadArray[i].join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            job.finished = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
