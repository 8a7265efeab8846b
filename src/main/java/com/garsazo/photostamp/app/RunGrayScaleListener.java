package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class RunGrayScaleListener.java
 * @brief Event listener for gray scale invocation.
 *
 * This class handles the action events triggered when the user invokes the run
 * gray scale command.
 */
final class RunGrayScaleListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  RunGrayScaleListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Invoke the gray scale command.
   * @param event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click runs the gray scale command in the parent frame, which holds the files and
    // output folder.
    parent.runGrayScale();
  }
}
