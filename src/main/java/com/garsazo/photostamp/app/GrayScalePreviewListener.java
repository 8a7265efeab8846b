package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class GrayScalePreviewListener.java
 * @brief Event listener for gray scale preview.
 *
 * This class handles the action events triggered when the user invokes the
 * gray scale preview.
 */
final class GrayScalePreviewListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  GrayScalePreviewListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Invoke the gray scale preview.
   * @param event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click asks the parent frame to show the gray scale preview for the current file
    // selection.
    parent.showGrayScalePreview();
  }
}
