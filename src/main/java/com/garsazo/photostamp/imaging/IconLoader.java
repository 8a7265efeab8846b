package com.garsazo.photostamp.imaging;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads icons from the class path.
 */
public final class IconLoader
{
    /**
     * @param path - class path of the image, for example "images/stamp16.png"
     * @return the icon, or null when there is no such image
     */
    public static ImageIcon loadIcon( String path )
    {
        // The class loader resolves paths from the class path root, so the path has no leading
        // slash.
        URL url = IconLoader.class.getClassLoader().getResource( path );
        return url == null ? null : new ImageIcon( url );
    }
}
