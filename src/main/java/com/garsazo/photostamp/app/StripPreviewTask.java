/*
 * Opens the strip preview window for the file selected in the parent frame's file list, showing a
 * wait cursor while it works. If nothing is selected, the first file is chosen automatically. An
 * empty list shows a prompt to select an image, and an IOException while building the preview
 * shows a failure message. The wait cursor is reset on every path before the method returns.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
  * @brief Show the strip preview for the selected file.
  *
  * Selects the first file if none is selected and opens the preview dialog,
  * showing a message if no file can be previewed.
  */
 final class StripPreviewTask implements Runnable {

   /**
    * Reference to the parent frame.
    */
   private MainFrame parent;

   /**
    * @brief Constructor.
    * @param p - parent
    */
   StripPreviewTask(final MainFrame p) {
     parent = p;
   }

   /**
    * @brief Preview generation.
    */
   @Override
   public final void run() {
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     try {
       // Auto-selects the first entry; for example, with three files listed and none selected,
       // index 0 is chosen and previewed.
       if (parent.fileList.getSelectedIndex() == -1
           && parent.fileListModel.size() > 0) {
         parent.fileList.setSelectedIndex(0);
       }
       // After the step above, -1 remains only when the list is empty; the size check also guards
       // against a selection index past the end of the model.
       if (parent.fileList.getSelectedIndex() == -1
           || parent.fileList.getSelectedIndex() >= parent.fileListModel.size()) {
         // The cursor is reset here because the return below skips the reset at the end of the
         // method.
         parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         String[] status =
             new String[] {parent.messages.getMessage("stripFrame.selectImagePreview")};
         Dialogs.showMessage(parent,
             parent.messages.getMessage("stripFrame.strip"),
             parent.messages.getMessage("stripFrame.strip"),
             status,
             null);
         return;
       }
       File selectedImage = (File) parent.fileListModel
           .get(parent.fileList.getSelectedIndex());
       // A file that was deleted after being added to the list is skipped without any message.
       if (selectedImage != null && selectedImage.exists()) {
         // The preview is given the current tab index and selected list index along with the file,
         // so it can tell which effect and which list entry it is showing.
         PreviewFrame preview =
             new PreviewFrame(parent, parent.messages, parent.tabIndex,
                 parent.fileList.getSelectedIndex(), selectedImage.getName(), selectedImage);
         preview.initComponents();
       }
     } catch (IOException e) {
       // An IOException from creating or initialising the preview is printed to the error stream
       // and then reported to the user.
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
     // Runs after a successful preview and after the failure dialog, so the wait cursor never
     // stays set.
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
 }
