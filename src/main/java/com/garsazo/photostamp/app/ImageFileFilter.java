package com.garsazo.photostamp.app;

import java.io.File;
import java.io.FilenameFilter;

/**
 * to filter input file in file dialog
 * 
 *
 */
final class ImageFileFilter implements FilenameFilter {

    /**
     * constructor with argument returned by Runnable class
     * 
     * @param we don't do anything with the argument, anything can be passed
     */
    ImageFileFilter(final AddFilesAction the_AddFilesAction)
    {
        
    }
    
    /**
     * returns true if name ends with .bmp, .jpg, .jpeg or .png
     */
    @Override
    public final boolean accept(final File dir, final String name) {
        
        // The match ignores case, so "A.JPG" is accepted; a name that is only ".png" is accepted
        // too.
        if(name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".jpg") ||
           name.toLowerCase().endsWith(".jpeg") || name.toLowerCase().endsWith(".png")) {
            return true;
        }
        
        return false;
    }

}
