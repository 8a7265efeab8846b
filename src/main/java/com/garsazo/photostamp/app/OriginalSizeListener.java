/*
 * Switches the preview window to original-size zoom and redraws the current image, with a wait
 * cursor during the work and a localized error dialog if loading throws IOException.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * OriginalSizeListener
 */
final class OriginalSizeListener implements ActionListener {

   private PreviewFrame frame;

   OriginalSizeListener(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
         // showPage tests only for FIT_SCREEN, so this value selects its unscaled branch, reusing
         // cached full-size images while the index and stamp are unchanged.
         frame.zoomMode = "ORIGINAL_SIZE";
         frame.showPage(frame.index);
      } catch(IOException ex) {
         ex.printStackTrace();
         frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         String[] msgs = {frame.messages.getMessage("watermarkFrame.previewFail")};
         Dialogs.showMessage(frame, frame.messages.getMessage("watermarkFrame.preview"),
                 frame.messages.getMessage("watermarkFrame.preview"), msgs, null);
      }
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
}
