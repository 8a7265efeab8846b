package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * @brief Schedule the brightness preview.
 *
 * This class runs the preview task later on the event dispatch thread.
 */
final class InvokeLaterListener implements ActionListener {

  /**
   * Reference to the parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  InvokeLaterListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Deferred preview generation.
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    // The preview is queued for a later event-thread turn, so the click handler returns before the
    // preview starts.
    SwingUtilities.invokeLater(new PreviewTask2(parent));
  }
}
