package com.garsazo.photostamp.app;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.BlurFilter;
import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * Image export task worker class.
 * 
 */
public final class ImageExportTask implements Runnable {
    
    /**
     * Handles the slice [startIndex, endIndex) of files. scale is the blur scale and keepExif the
     * flag passed to saveImage.
     */
    protected ImageExportTask(ImageStamper owner, ArrayList files, File outputDir, int startIndex, int endIndex, float scale, boolean keepExif, String imageFormat) {
        this.owner = owner;
        this.files = files;
        this.outputDir = outputDir;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.scale = scale;
        this.keepExif = keepExif;
        this.format = imageFormat;
    }
    
    /**
     * Stops early on cancellation or when the index passes the list size. Missing or null files
     * are skipped without counting as processed. Load failures are logged and still counted.
     */
    public final void run() {
        for (int i=startIndex; i<endIndex; i++) {
            // check for user cancellation of the job
            if (owner.isCancelled()) { return;}
            
            // check to see if image index is out-of-bounds of image list
            if (i >= files.size()) { return;}
            
            final File file = (File) files.get( i);
            if (file != null && file.exists()) {
                BufferedImage image = ImageUtils.loadImage(file);
                try {
                    if (image != null) {
                        
                        // apply blur (notch) filter
                        if (scale > 0) {
                            BlurFilter filter = new BlurFilter(scale);
                            image = filter.filter( image, image);
                        }
                        
                        // first, backup original file if it exists
                        File outputFile = new File(outputDir, file.getName());
                        // An existing output file is copied into the backup_by_photox subfolder
                        // before it is overwritten.
                        if (outputFile.exists()) {
                            File backupSubdir = new File(outputDir, "backup_by_photox");
                            backupSubdir.mkdirs();
                            ImageStamper.copyFile(outputFile, new File(backupSubdir, file.getName()));
                        }
                        
                        // save the modified image   
                        ImageUtils.saveImage(image, file, new File(outputDir, file.getName()), format, keepExif);
                        // Releases the image's cached resources once it has been saved.
                        image.flush();
                    } else {
                        owner.addLog( file);
                    }
                } catch (IOException e) {
                    owner.addLog( file);
                }
                
                // increment pictures processed # in main form
                owner.incrementProcessed();
            }   
        }
    }
    
    // reference to the main app
    private ImageStamper owner;
    
    private ArrayList files;
    private File outputDir;
    private int startIndex;
    private int endIndex;
    private boolean keepExif;
    private float scale;
    private String format;
}
