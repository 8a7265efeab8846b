/*
 * Switches the preview window to fit-to-screen zoom and redraws the current image, with a wait
 * cursor during the work and a localized error dialog on IOException.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * FitScreenListener
 */
final class FitScreenListener implements ActionListener {

   private PreviewFrame frame;

   FitScreenListener(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
         // The index is unchanged, so showPage reuses cached fitted images unless
         // MainFrame.startTime changed or that cache is still empty.
         frame.zoomMode = "FIT_SCREEN";
         frame.showPage(frame.index);
      } catch(IOException ex) {
         ex.printStackTrace();
         // The cursor is reset before the message dialog appears.
         frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         String[] msgs = {frame.messages.getMessage("watermarkFrame.previewFail")};
         Dialogs.showMessage(frame, frame.messages.getMessage("watermarkFrame.preview"),
                 frame.messages.getMessage("watermarkFrame.preview"), msgs, null);
      }
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
}
