/*
 * Opens a preview window for the image selected in the frame's file list, with a wait cursor shown
 * while it builds. With nothing selected the first file is selected. If the list is empty or the
 * index is past its end, a message is shown instead. The PreviewFrame receives the frame, its
 * messages, the current tab index, the list index and the file. The default cursor is restored on
 * every exit path.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * Thumbnail preview task worker class.
 * 
 */
final class ThumbnailPreviewTask implements Runnable {
    
    ThumbnailPreviewTask(MainFrame f) {
        frame = f;
    }
    
    public final void run() {
        // show a watch cursor
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            // Picking index 0 automatically lets a preview run before any file has been clicked,
            // provided the list is not empty.
            if (frame.fileList.getSelectedIndex() == -1 && frame.fileListModel.size() > 0) {
                frame.fileList.setSelectedIndex( 0);
            }
            // A selection still at -1 here means the list is empty; the upper bound check catches
            // a selection beyond the end of the model.
            if (frame.fileList.getSelectedIndex() == -1 ||
                    (frame.fileList.getSelectedIndex() >= frame.fileListModel.size())) {
                // restore default cursor
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                
                final String caption = frame.messages.getMessage("thumbnailFrame.selectImagePreview");
                Dialogs.showMessage(frame,
                        frame.messages.getMessage("thumbnailFrame.thumbnail"), frame.messages.getMessage("thumbnailFrame.thumbnail"), //$NON-NLS-1$//$NON-NLS-2$
                        new String[] { caption}, null);
                // Returning here skips the final cursor reset, which was already done above.
                return;
            }
            
            // check if image file exists on disk
            final File file = (File) frame.fileListModel.get(frame.fileList.getSelectedIndex());
            // A null entry or a file no longer on disk opens nothing and shows no message; only
            // the cursor is reset.
            if (file != null && file.exists()) {
                final PreviewFrame previewer = new PreviewFrame(frame, frame.messages, frame.tabIndex, frame.fileList.getSelectedIndex(), file.getName(), file);
                previewer.initComponents();
            }
        } catch (final IOException e) {
            // An IOException from building or initializing the preview is printed and reported to
            // the user. Unlike the early return above, this branch falls through to the final
            // cursor reset.
            e.printStackTrace();
            
            // restore default cursor
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            
            final String caption = frame.messages.getMessage("watermarkFrame.previewFail");
            Dialogs.showMessage(frame, frame.messages.getMessage("watermarkFrame.preview"), frame.messages.getMessage("watermarkFrame.preview"), //$NON-NLS-1$//$NON-NLS-2$
                    new String[] { caption}, null);
        }
        // restore default cursor
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    // reference to the main app
    private MainFrame frame;
}
