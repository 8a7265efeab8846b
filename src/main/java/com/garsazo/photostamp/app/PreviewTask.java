/*
 * Opens a PreviewFrame for the image selected in MainFrame's file list, selecting the first entry
 * when nothing is selected. When no entry can be previewed, or building the preview throws an
 * IOException, a message dialog is shown instead. A wait cursor stays on the frame while it works.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.Dialogs;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

final class PreviewTask implements Runnable {

    private MainFrame frame;

    PreviewTask(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            boolean canPreview = false;
            // With no selection and a non-empty list, the first entry is selected so that Preview
            // still works.
            if (this.frame.fileList.getSelectedIndex() == -1 && this.frame.fileListModel.size() > 0) {
                this.frame.fileList.setSelectedIndex(0);
            }
            // The index must be inside the model's bounds; an empty list leaves canPreview false.
            if (this.frame.fileList.getSelectedIndex() != -1 && this.frame.fileList.getSelectedIndex() < this.frame.fileListModel.size()) {
                canPreview = true;
            }
            if (canPreview) {

                File file = (File) (this.frame.fileListModel.get(this.frame.fileList.getSelectedIndex()));
                // A null or deleted file opens nothing and shows no message.
                if (file != null && file.exists()) {
                    PreviewFrame frm = new PreviewFrame(this.frame, this.frame.messages, this.frame.tabIndex, this.frame.fileList.getSelectedIndex(), file.getName(), file);
                    frm.initComponents();
                }
            } else {
                // The cursor is reset before each message dialog, so the wait cursor does not stay
                // up while the dialog is open.
                this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                Dialogs.showMessage(this.frame, this.frame.messages.getMessage("brightnessFrame.addBrightness"),
                        this.frame.messages.getMessage("brightnessFrame.addBrightness"),
                        new String[] { this.frame.messages.getMessage("stripFrame.selectImagePreview") }, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            Dialogs.showMessage(this.frame, this.frame.messages.getMessage("watermarkFrame.preview"),
                    this.frame.messages.getMessage("watermarkFrame.preview"),
                    new String[] { this.frame.messages.getMessage("watermarkFrame.previewFail") }, null);
        }
        // Runs on every path that does not throw past the catch, so the frame never keeps the wait
        // cursor.
        this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
