/*
 * Handles the Preview Output toggle: it clears showOriginals so the preview window draws the
 * processed output, then redraws the current index and reports IOException in a localized dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * ActionListener for the Preview Output button
 */
final class PreviewActionListener implements ActionListener {

   private PreviewFrame frame;

   PreviewActionListener(PreviewFrame aFrame) {
      frame = aFrame;
   }
   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      // Setting the flag before showPage is what selects the processed branch; cached output
      // images are reused if the index and stamp are unchanged.
      frame.showOriginals = false;
      try {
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
