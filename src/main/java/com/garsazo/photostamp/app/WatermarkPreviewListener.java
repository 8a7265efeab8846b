package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @class WatermarkPreviewListener.java
 * @brief Event listener for the watermark preview.
 *
 * @detail This class handles the action events triggered when the user opts
 * to show the watermark preview.
 */
final class WatermarkPreviewListener implements ActionListener {

  /**
   * @brief Parent frame.
   */
  private MainFrame parent;

  /**
   * @brief Constructor.
   * @param p - parent
   */
  WatermarkPreviewListener(final MainFrame p) {
    parent = p;
  }

  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Every click asks the parent frame to show the watermark preview for the current selection.
    parent.showWatermarkPreview();
  }
}
