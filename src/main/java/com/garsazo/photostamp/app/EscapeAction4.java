/*
 * Action bound to the Escape key in the preview window; it cancels the slideshow timer first, then
 * disposes the window.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * EscapeAction4
 * Escape key listener
 */
final class EscapeAction4 extends AbstractAction {

   private PreviewFrame frame;

   EscapeAction4(PreviewFrame aParent) {
      frame = aParent;
   }

   @Override
   public final void actionPerformed(final ActionEvent e) {
      frame.timer.cancel();
      frame.dispose();
   }
}
