/*
 * Reacts to a change in the slideshow speed box by mapping the selected index to a delay in
 * seconds and restarting the preview window's timer with that period.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Timer;

/**
 * DelayChangeListener
 * change the delay between slides in the slideshow
 */
final class DelayChangeListener implements ItemListener {

   private PreviewFrame frame;

   DelayChangeListener(PreviewFrame aFrame) {
      frame = aFrame;
   }

   @Override
   public final void itemStateChanged(final ItemEvent e) {
      int state = frame.delayBox.getSelectedIndex();
      // Comparing with the stored index means a repeated event for the same selection leaves the
      // timer alone, so it is rebuilt once per change.
      if (state != frame.delayIndex) {
         frame.delayIndex = state;
         if (frame.delayIndex == 0) {
            frame.delaySeconds = 10;
         } else if (frame.delayIndex == 1) {
            frame.delaySeconds = 5;
         } else if (frame.delayIndex == 2) {
            frame.delaySeconds = 2;
         }
         // A cancelled java.util.Timer rejects new tasks, so a fresh one replaces it.
         frame.timer.cancel();
         frame.timer = new Timer();
         // The first tick comes one second before the period: for index 1 that is 4000 ms, then
         // every 5000 ms.
         frame.timer.scheduleAtFixedRate(new AutoClickTask2(frame), (frame.delaySeconds - 1) * 1000, frame.delaySeconds * 1000);
      }
   }
}
