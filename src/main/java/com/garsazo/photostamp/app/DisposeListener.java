/*
 * Closes the settings dialog passed to the constructor by disposing it each time the attached
 * component fires an action event.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * DisposeListener
 * close the window
 */
final class DisposeListener implements ActionListener {

   private DisplaySettingsDialog frame;

   DisposeListener(DisplaySettingsDialog aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.dispose();
   }
}
