package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class RunStripListener.java
 * @brief Event listener for EXIF strip functionality.
 *
 * This class handles the action events triggered when the user invokes the EXIF
 * strip command.
 */
final class RunStripListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  RunStripListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Invoke the EXIF strip command.
   * @param event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click runs the EXIF strip command in the parent frame, which holds the files and strip
    // options.
    parent.runStrip();
  }
}
