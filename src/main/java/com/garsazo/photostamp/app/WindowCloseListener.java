package com.garsazo.photostamp.app;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * @file WindowCloseListener.java
 * @brief Listener triggered when the user closes the window.
 *
 * This class handles the window closing event by calling the parent
 * frame's quit handler.
 */
final class WindowCloseListener extends WindowAdapter {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent frame.
   */
  WindowCloseListener(final MainFrame p) {
    super();
    parent = p;
  }

  /**
   * @brief Handle when exiting the window.
   * @param evt - processed window event
   */
  @Override
  public final void windowClosing(final WindowEvent evt) {
    // Closing the window hands off to the frame's quit handler, so quitting from the window and
    // from other places behaves the same.
    parent.quit();
  }
}
