package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * @file StripVerticalCheckBoxListener.java
 * @brief Check box selection event handling.
 *
 * This class stores the check box state in the parent frame's
 * vertical strip flag.
 */
final class StripVerticalCheckBoxListener implements ActionListener {

  /**
   * @brief Parent window reference.
   */
  private MainFrame parent;

  /**
   * @brief User selection.
   */
  private final JCheckBox checkBox;

  /**
   * Constructor.
   * @param p - parent frame
   * @param box - check box
   */
  StripVerticalCheckBoxListener(final MainFrame p,
      final JCheckBox box) {
    parent = p;
    checkBox = box;
  }

  /**
   * @brief Action listener.
   * @param e - user action
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    // The frame flag follows the check box on every click, keeping the vertical strip setting
    // equal to what the user sees.
    if (checkBox.isSelected()) {
      parent.stripVertical = true;
    } else {
      parent.stripVertical = false;
    }
  }
}
