/*
 * Handles the View Originals toggle: it sets showOriginals so the preview window draws the files
 * as loaded, without processing, then redraws the current index and reports IOException in a
 * localized dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * ActionListener for the View Originals button
 */
final class ViewOriginalsListener implements ActionListener {

   private PreviewFrame frame;

   ViewOriginalsListener(PreviewFrame aFrame) {
      frame = aFrame;
   }
   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      frame.showOriginals = true;
      try {
         // With the same index, the original caches are reused after the first view unless
         // MainFrame.startTime has changed.
         frame.showPage(frame.index);
      } catch(IOException ex) {
         ex.printStackTrace();
         String[] msgs = {frame.messages.getMessage("watermarkFrame.previewFail")};
         Dialogs.showMessage(frame, frame.messages.getMessage("watermarkFrame.preview"),
                 frame.messages.getMessage("watermarkFrame.preview"), msgs, null);
      }
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
}
