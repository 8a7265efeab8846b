package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Run the border command.
 *
 * This class handles the action events triggered when the user invokes
 * the border command.
 */
final class RunBorderListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  RunBorderListener(final MainFrame p) {
    parent = p;
  }


  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click runs the border command in the parent, which reads the stored border color and
    // width.
    parent.runBorder();
  }
}
