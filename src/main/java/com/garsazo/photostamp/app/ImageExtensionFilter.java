package com.garsazo.photostamp.app;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * for filter input files (image type)
 * 
 *
 */
final class ImageExtensionFilter implements FilenameFilter {    
    
    /**
     * reference to array list of extensions for image types
     */
    private final ArrayList extensions;
    
    /**
     * constructor
     * 
     * @param we don't do anything with the_AddFilesAction, we can pass any value
     * @param the_ArrayList is list of extensions of image files
     */
    ImageExtensionFilter(final AddFilesAction the_AddFilesAction, final ArrayList the_ArrayList)
    {
        this.extensions = the_ArrayList;
    }
    
    /**
     * returns true if the extension of name is in the list of extensions
     */
    @Override
    public final boolean accept(final File dir, final String name) {
        // The match is exact against the stored entries, so case follows what
        // PlatformUtil.getExtension returns and the entries must be written without a dot.
        if (this.extensions.contains(PlatformUtil.getExtension(name))) {
            return true;
        }
        else {
            return false;
        }
    }
}
