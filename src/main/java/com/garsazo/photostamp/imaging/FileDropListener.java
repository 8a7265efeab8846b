package com.garsazo.photostamp.imaging;

import java.io.File;

/**
 * Told of the files dropped on a component.
 */
public interface FileDropListener
{
    /**
     * Files come in drop order, and entries may be folders too.
     */
    void filesDropped( File[] files );
}
