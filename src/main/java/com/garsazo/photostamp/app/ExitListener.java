package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event listener for exiting the application.
 *
 * This class handles the action events when the user triggers the exit
 * menu item.
 */
 final class ExitListener implements ActionListener {

 /**
  * @brief Parent JFrame.
  */
 private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - Parent frame
   */
  ExitListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Handle exit event.
   * @param e - action event
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    // The frame is disposed first, then the process exits with status 0, even if other windows are
    // still open.
    parent.dispose();
    System.exit(0);
  }
}
