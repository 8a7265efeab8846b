package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * @brief Show the brightness preview for the selected file.
 *
 * Selects the first file if none is selected and opens the preview dialog,
 * showing a message if no file can be previewed.
 */
final class PreviewTask2 implements Runnable {

  /**
   * Reference to the parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  PreviewTask2(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Preview generation.
   */
  @Override
  public final void run() {
    // The wait cursor is set first; every exit path below must restore the default cursor.
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      // With nothing selected, the first file is chosen so a preview can still open.
      if (parent.fileList.getSelectedIndex() == -1
          && parent.fileListModel.size() > 0) {
        parent.fileList.setSelectedIndex(0);
      }
      // Still no valid selection means the list is empty, so a message is shown instead of a
      // preview.
      if (parent.fileList.getSelectedIndex() == -1
          || parent.fileList.getSelectedIndex() >= parent.fileListModel.size()) {
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        String[] status =
            new String[] {parent.messages.getMessage("stripFrame.selectImagePreview")};
        Dialogs.showMessage(parent,
            parent.messages.getMessage("brightnessFrame.addBrightness"),
            parent.messages.getMessage("brightnessFrame.addBrightness"),
            status,
            null);
        return;
      }
      File selectedImage = (File) parent.fileListModel
          .get(parent.fileList.getSelectedIndex());
      // A listed file deleted from disk since it was added is skipped silently, with no dialog.
      if (selectedImage != null && selectedImage.exists()) {
        PreviewFrame preview =
            new PreviewFrame(parent, parent.messages, parent.tabIndex,
                parent.fileList.getSelectedIndex(), selectedImage.getName(), selectedImage);
        preview.initComponents();
      }
    } catch (IOException e) {
      e.printStackTrace();
      parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      String[] status =
          new String[] {parent.messages.getMessage("watermarkFrame.previewFail")};
      Dialogs.showMessage(parent,
          parent.messages.getMessage("watermarkFrame.preview"),
          parent.messages.getMessage("watermarkFrame.preview"),
          status,
          null);
    }
    parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
