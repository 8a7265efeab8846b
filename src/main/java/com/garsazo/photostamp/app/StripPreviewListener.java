package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class StripPreviewListener.java
 * @brief Event listener for EXIF strip view preview.
 *
 * This class handles the action events triggered when the user invokes the
 * exif strip preview.
 */
final class StripPreviewListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  StripPreviewListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Invoke the EXIF strip view preview.
   * @param event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click asks the parent frame to show the EXIF strip preview for the current selection.
    parent.showStripPreview();
  }
}
