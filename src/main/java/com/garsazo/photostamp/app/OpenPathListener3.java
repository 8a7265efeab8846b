package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @file OpenPathListener3.java
 * @brief Event listener for opening a link.
 *
 * Opens the stored target through {@link ImageStamper}.
 */
final class OpenPathListener3 implements ActionListener {

  /**
   * @brief URL to open.
   */
  private final String target;

  /**
   * Constructor.
   * @param p - parent frame
   * @param url - link
   */
  OpenPathListener3(final MainFrame p,
      final String url) {
    target = url;
  }

  /**
   * Open URL.
   * @param e - action event
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    // The target is set once in the constructor; the frame argument is not stored or used here.
    ImageStamper.openUrl(target);
  }
}
