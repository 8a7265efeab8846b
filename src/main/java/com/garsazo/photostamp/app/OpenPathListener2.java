package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @file OpenPathListener2.java
 * @brief Event listener for opening a link.
 *
 * Opens the stored target through {@link ImageStamper}.
 */
final class OpenPathListener2 implements ActionListener {

  /**
   * @brief URL to open.
   */
  private final String target;

  /**
   * Constructor.
   * @param p - parent frame
   * @param url - link
   */
  OpenPathListener2(final MainFrame p,
      final String url) {
    target = url;
  }

  /**
   * Open URL.
   * @param e - action event
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    // The target is fixed at construction; the frame argument is not kept or used by this
    // listener.
    ImageStamper.openUrl(target);
  }
}
