/*
 * Stops the slideshow by cancelling the preview window's timer, which drops its scheduled tasks,
 * and disables the speed box until Play is pressed again.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * StopSlideshowListener
 * stop the auto-timer for the slideshow
 */
final class StopSlideshowListener implements ActionListener {

   private PreviewFrame frame;

   StopSlideshowListener(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.timer.cancel();
      frame.delayBox.setEnabled(false);
   }
}
