/*
 * Jumps the preview window to the first image, showing a wait cursor while the page loads and a
 * localized failure dialog if loading throws IOException.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * FirstPageListener2
 */
final class FirstPageListener2 implements ActionListener {

   private PreviewFrame frame;

   FirstPageListener2(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
         // index is set to 1 before showPage(0) so that showPage sees a changed index and drops
         // its cached images; index then drops back to 0.
         frame.index = 1;
         frame.showPage(frame.index - 1);
         frame.index--;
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
