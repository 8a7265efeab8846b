package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class BlurPreviewListener.java
 * @brief Event listener for blur preview.
 *
 * This class handles the action events triggered when the user invokes the
 * blur preview.
 */
final class BlurPreviewListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  BlurPreviewListener(final MainFrame p) {
    parent = p;
  }

  /**
   * @brief Invoke the blur preview.
   * @param event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click asks the parent frame to show the blur preview for the current selection.
    parent.showBlurPreview();
  }
}
