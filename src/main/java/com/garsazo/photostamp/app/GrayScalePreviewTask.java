package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
  * @file GrayScalePreviewTask.java
  * @brief Show the gray scale preview for the selected file.
  *
  * Selects the first file if none is selected and opens the preview dialog,
  * showing a message if no file can be previewed.
  */
 final class GrayScalePreviewTask implements Runnable {

   /**
    * Reference to the parent frame.
    */
   private MainFrame parent;

   /**
    * @brief Constructor.
    * @param p - parent
    */
   GrayScalePreviewTask(final MainFrame p) {
     parent = p;
   }

   /**
    * @brief Preview generation.
    */
   @Override
   public final void run() {
     // Wait cursor first; every path out of this method must restore the default.
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     try {
       // With no selection but a non-empty list, the first file is auto-selected.
       if (parent.fileList.getSelectedIndex() == -1
           && parent.fileListModel.size() > 0) {
         parent.fileList.setSelectedIndex(0);
       }
       // A remaining invalid index means the list is empty, so a prompt is shown instead.
       if (parent.fileList.getSelectedIndex() == -1
           || parent.fileList.getSelectedIndex() >= parent.fileListModel.size()) {
         parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         String[] status =
             new String[] {parent.messages.getMessage("grayScaleFrame.selectImagePreview")};
         Dialogs.showMessage(parent,
             parent.messages.getMessage("grayScaleFrame.grayScale"),
             parent.messages.getMessage("grayScaleFrame.grayScale"),
             status,
             null);
         return;
       }
       File selectedImage = (File) parent.fileListModel
           .get(parent.fileList.getSelectedIndex());
       // A listed file that no longer exists on disk is skipped without any message.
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
