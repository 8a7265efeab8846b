/*
 * Saves the settings dialog's values, shows a localized notice over the dialog's owner window that
 * a restart is needed, then closes the dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.Dialogs;

/**
 * ZoomRestartListener
 * save the settings and tell the user that a restart is needed
 */
final class ZoomRestartListener implements ActionListener {

   private DisplaySettingsDialog frame;

   ZoomRestartListener(DisplaySettingsDialog aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      // saveSettings runs first so the values are stored before the notice is shown.
      frame.saveSettings();
      String[] msgs = {frame.messages.getMessage("zoomFrame.restart")};
      Dialogs.showMessage(frame.owner,
            frame.messages.getMessage("zoomFrame.zoom"),
            frame.messages.getMessage("zoomFrame.zoom"), msgs, null);
      frame.dispose();
   }
}
