package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class RunBlurListener.java
 * @brief Event listener for blur invocation.
 *
 * This class handles the action events triggered when the user invokes the run
 * blur command.
 */
final class RunBlurListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  RunBlurListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Invoke the blur command.
   * @param event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click runs the blur command in the parent frame, which owns the files and all blur
    // settings.
    parent.runBlur();
  }
}
