package com.garsazo.photostamp.app;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Timer task that advances the preview by clicking the next button.
 */
final class AutoClickTask2 extends TimerTask
{
  private PreviewFrame frame;

  AutoClickTask2(PreviewFrame previewDialog)
  {
    frame = previewDialog;
  }

  @Override
  public final void run()
  {
    // doClick runs the button's listeners, so this goes through the same path as a user click; it
    // is posted to the event thread, where Swing components are updated.
    SwingUtilities.invokeLater(this.frame.nextButton::doClick);
  }
}
