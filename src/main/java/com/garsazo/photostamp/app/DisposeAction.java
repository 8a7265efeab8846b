/*
 * Action that disposes the settings dialog it was built with, so any key or button bound to it
 * closes that dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Disposes the settings dialog
 */
final class DisposeAction extends AbstractAction {

   private DisplaySettingsDialog frame;

   DisposeAction(DisplaySettingsDialog aFrame) {
      frame = aFrame;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.dispose();
   }
}
