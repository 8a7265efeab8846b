/*
 * Advances the preview window to the next image in the main frame's file list; at the last image
 * it halts the slideshow and shows a notice instead, and a load failure shows a localized error.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * NextPageListener2
 */
final class NextPageListener2 implements ActionListener {

   private PreviewFrame frame;

   NextPageListener2(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try {
         // At the last position (for 8 files, index 7) the timer is cancelled, the speed box
         // disabled and Stop selected; setSelected fires no action event, so the stop work is done
         // here directly.
         if (frame.index == ((MainFrame)frame.parentFrame).fileListModel.size() - 1) {
            frame.timer.cancel();
            frame.delayBox.setEnabled(false);
            frame.stopButton.setSelected(true);
            String[] msgs = {frame.messages.getMessage("ccFrame.noNext")};
            Dialogs.showMessage(frame, frame.messages.getMessage("button.preview"),
                                frame.messages.getMessage("button.preview"), msgs, null);
         } else {
            // showPage runs before index++ so it sees a changed index and reloads; if it throws,
            // index stays on the old image.
            frame.showPage(frame.index + 1);
            frame.index++;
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
