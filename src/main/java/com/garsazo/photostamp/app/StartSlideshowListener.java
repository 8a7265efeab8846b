/*
 * Starts the slideshow by scheduling repeated auto-click tasks on a fresh timer at the chosen
 * period and enabling the speed box.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

/**
 * StartSlideshowListener
 * start the auto-timer for the slideshow
 */
final class StartSlideshowListener implements ActionListener {

   private PreviewFrame frame;

   StartSlideshowListener(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.timer = new Timer();
      // With the default 5 s, the first task runs after 4000 ms, then every 5000 ms.
      frame.timer.scheduleAtFixedRate(new AutoClickTask2(frame), (frame.delaySeconds - 1) * 1000, frame.delaySeconds * 1000);
      frame.delayBox.setEnabled(true);
   }
}
