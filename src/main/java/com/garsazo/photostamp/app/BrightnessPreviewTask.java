/*
 * Opens a preview window for the image selected in the main frame's file list and shows a wait
 * cursor meanwhile. If nothing is selected, the first file is chosen. With an empty list, a
 * message asks the user to select an image instead. An IOException while building the preview is
 * printed and reported in a dialog.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.Dialogs;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

final class BrightnessPreviewTask implements Runnable {
        private MainFrame frame;

        BrightnessPreviewTask(MainFrame frame) { this.frame = frame; }

        @Override
        public final void run() {
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                String[] messageArray;
                // Selecting the first entry lets the preview open without the user having clicked
                // a file.
                if (frame.fileList.getSelectedIndex() == -1 && frame.fileListModel.size() > 0) {
                    frame.fileList.setSelectedIndex(0);
                }
                if (frame.fileList.getSelectedIndex() != -1 && frame.fileList.getSelectedIndex() < frame.fileListModel.size()) {
                    File file = (File)frame.fileListModel.get(frame.fileList.getSelectedIndex());
                    // A file that no longer exists on disk opens nothing and shows no message.
                    if (file != null && file.exists()) {
                        PreviewFrame preview = new PreviewFrame(frame, frame.messages, frame.tabIndex, frame.fileList.getSelectedIndex(), file.getName(), file);
                        preview.initComponents();
                    }
                } else {
                    // The cursor is reset here because the return below skips the reset at the end
                    // of run.
                    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    messageArray = new String[] {frame.messages.getMessage("stripFrame.selectImagePreview")};
                    Dialogs.showMessage(frame, frame.messages.getMessage("brightnessFrame.addBrightness"), frame.messages.getMessage("brightnessFrame.addBrightness"), messageArray, null);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                final String[] messageArray = {frame.messages.getMessage("watermarkFrame.previewFail")};
                Dialogs.showMessage(frame, frame.messages.getMessage("watermarkFrame.preview"), frame.messages.getMessage("watermarkFrame.preview"), messageArray, null);
            }
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
}
