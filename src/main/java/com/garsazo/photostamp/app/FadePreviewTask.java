/*
 * Opens a preview window for the selected image in the main frame's file list, but only when the
 * fade start is below the fade end. The first file is selected if none is. With an empty list, or
 * with a start not below the end, a message is shown instead. An IOException while building the
 * preview is printed and reported.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.Dialogs;
import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

final class FadePreviewTask implements Runnable {
    private MainFrame frame;

    FadePreviewTask(MainFrame frame) { this.frame = frame; }

    @Override
    public final void run() {
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            String[] messageArray;
            // Equal values fail this check too, so a start of 50 with an end of 50 shows the
            // startSmaller message.
            if (frame.fadeStart < frame.fadeEnd) {
                if (frame.fileList.getSelectedIndex() == -1 && frame.fileListModel.size() > 0) {
                    frame.fileList.setSelectedIndex(0);
                }
                if (frame.fileList.getSelectedIndex() != -1 && frame.fileList.getSelectedIndex() < frame.fileListModel.size()) {
                    File file = (File)frame.fileListModel.get(frame.fileList.getSelectedIndex());
                    // A selected file missing from disk opens no preview and shows no message.
                    if (file != null && file.exists()) {
                        PreviewFrame preview = new PreviewFrame(frame, frame.messages, frame.tabIndex, frame.fileList.getSelectedIndex(), file.getName(), file);
                        preview.initComponents();
                    }
                } else {
                    // Reset before the dialog since the return below skips the final reset; the
                    // startSmaller branch needs none, as it falls through to that reset.
                    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    messageArray = new String[] {frame.messages.getMessage("stripFrame.selectImagePreview")};
                    Dialogs.showMessage(frame, frame.messages.getMessage("fadingFrame.fadeOut"), frame.messages.getMessage("fadingFrame.fadeOut"), messageArray, null);
                    return;
                }
            } else {
                messageArray = new String[] {frame.messages.getMessage("fadingFrame.startSmaller")};
                Dialogs.showMessage(frame, frame.messages.getMessage("fadingFrame.fadeOut"), frame.messages.getMessage("fadingFrame.fadeOut"), messageArray, null);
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
