package com.garsazo.photostamp.imaging;

import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFrame;

/**
 * A FileDialog that always opens in load mode and only allows
 * multiple selection where the platform supports it.
 *
 */

public final class RestrictedFileDialog extends FileDialog {
    
    public RestrictedFileDialog(JFrame parent, String title, int mode) {
        // The mode argument is ignored; the dialog is always a load dialog.
        super(parent, title, FileDialog.LOAD);
    
    }

    public final void setMultipleMode(boolean isMulti) {
        if(PlatformUtil.isMultipleModeSupported()) {
            super.setMultipleMode(isMulti);
        }
    }

    public final File[] getFiles() {
        // On unsupported platforms this returns an empty array rather than the selected files.
        if(PlatformUtil.isMultipleModeSupported()) {
            return super.getFiles();
        } else {
            return new File[0];
        }
    }

}
