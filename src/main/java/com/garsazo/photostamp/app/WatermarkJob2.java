/*
 * Holds the settings and shared progress of one batch run behind the Job interface. start hands
 * the job to a ProcessingTask, after which the worker threads given this job can update progress
 * while other code polls getProcessed, isFinished and getFailedFiles.
 */
package com.garsazo.photostamp.app;

import java.io.File;
import java.util.ArrayList;

public final class WatermarkJob2 implements Job
{
    ArrayList files;
    File outputFolder;
    /**
     * volatile lets polling threads see new counts, but ++ is not atomic, so updates go through
     * the synchronized incrementProcessed.
     */
    volatile int processedCount=0;
    private int fileCount;
    volatile boolean finished = false;
    volatile boolean cancelled = false;
    private boolean started = false;
    float brightness;
    float contrast;
    boolean keepExif;
    String format;

    private ArrayList failedFiles = new ArrayList();

    protected WatermarkJob2(ArrayList files, File outputFolder, float brightness, float contrast, boolean keepExif, String format) {
        this.files = files;
        this.outputFolder = outputFolder;
        // Read once here, so later changes to the list do not alter getTotal.
        fileCount = files.size();
        this.brightness = brightness;
        this.contrast = contrast;
        this.keepExif = keepExif;
        this.format = format;
    }

    @Override
    public final void start() {
        ProcessingTask task = new ProcessingTask(this);
        task.start();
    }

    @Override
    public final int getTotal() {
        return fileCount;
    }

    @Override
    public final int getProcessed() {
        return processedCount;
    }

    @Override
    public final void cancel() {
        // Only sets the flag, which ProcessingTask.compute resets to false when it begins.
        cancelled = true;
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isPaused() {
        // A job of this type never reports itself as paused.
        return false;
    }

    /**
     * Returns the list filled by addFailedFile, the same object each time, so callers see later
     * additions.
     */
    @Override
    public final ArrayList getFailedFiles() {
        return failedFiles;
    }

    public final synchronized void addFailedFile(File file) {
        failedFiles.add(file);
    }

    /**
     * Synchronized, since the workers that BatchRunner2 runs on three threads call it at once.
     */
    public final synchronized void incrementProcessed() {
        processedCount++;
    }
}
