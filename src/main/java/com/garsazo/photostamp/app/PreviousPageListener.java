/*
 * Steps the preview window back one image; at the first image it shows a notice instead, and a
 * load failure shows a localized error dialog, with a wait cursor while it works.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * PreviousPageListener
 */
final class PreviousPageListener implements ActionListener {

   private PreviewFrame frame;

   PreviousPageListener(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
         // Index 0 is the first list entry, so there is nothing before it; unlike the last-image
         // case of the next listener, the timer is not touched here.
         if (frame.index == 0) {
            String[] msgs = {frame.messages.getMessage("ccFrame.noPrev")};
            Dialogs.showMessage(frame, frame.messages.getMessage("button.preview"),
                                frame.messages.getMessage("button.preview"), msgs, null);
         } else {
            // showPage runs before index-- so it sees the change and reloads; an IOException
            // leaves index unchanged.
            frame.showPage(frame.index - 1);
            frame.index--;
         }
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
