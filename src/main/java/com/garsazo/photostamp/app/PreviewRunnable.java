/*
 * Opens a preview window for the file selected in the owner's list and shows a wait cursor
 * meanwhile. With nothing selected it picks the first entry. With an empty list it prompts the
 * user instead. A failed preview prints the stack trace and shows a failure message.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

final class PreviewRunnable implements Runnable {

  private MainFrame owner;

  PreviewRunnable(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void run() {
    owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try {
      File previewFile = null;

      // Index -1 means no selection, so defaulting to row 0 lets a preview run on a non-empty list
      // without the user choosing a file first.
      if (owner.fileList.getSelectedIndex() == -1 && owner.fileListModel.size() > 0) {
        // No files were selected in JList
        owner.fileList.setSelectedIndex(0);
      }

      // The upper bound guards against a selection left beyond the model's current size. The
      // cursor is reset here because the return skips the reset at the end of run.
      if (owner.fileList.getSelectedIndex() == -1 || owner.fileList.getSelectedIndex() >= owner.fileListModel.size()) {
        // Still no files have been selected to stamp (or no files in JList)
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String[] previewPrompt = new String[1];
        previewPrompt[0] = owner.messages.getMessage("watermarkFrame.selectImagePreview");
        Dialogs.showMessage(owner, owner.messages.getMessage("watermarkFrame.watermark"), owner.messages.getMessage("watermarkFrame.watermark"), previewPrompt, null);
        return;
      }

      previewFile = (File)owner.fileListModel.get(owner.fileList.getSelectedIndex());

      // A missing or deleted file opens no window and shows no message; run just restores the
      // cursor.
      if (previewFile != null && previewFile.exists()) {
        PreviewFrame previewFrame = new PreviewFrame(owner, owner.messages, owner.tabIndex, owner.fileList.getSelectedIndex(), previewFile.getName(), previewFile);
        previewFrame.initComponents();
      }
    } catch(IOException exception) {
      exception.printStackTrace();
      String[] previewError = new String[1];
      previewError[0] = owner.messages.getMessage("watermarkFrame.previewFail");
      Dialogs.showMessage(owner, owner.messages.getMessage("watermarkFrame.preview"), owner.messages.getMessage("watermarkFrame.preview"), previewError, null);
    }

    owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

}
