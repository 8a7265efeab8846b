/*
 * Cancels the preview window's slideshow timer when the user starts closing the window, so its
 * scheduled task stops with the window.
 */
package com.garsazo.photostamp.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * PreviewWindowListener
 * cancel timer on closing window
 */
final class PreviewWindowListener extends WindowAdapter {

   private PreviewFrame frame;

   PreviewWindowListener(PreviewFrame aParent) {
      frame = aParent;
   }

   @Override
   public final void windowClosing(WindowEvent e) {
      frame.timer.cancel();
   }
}
