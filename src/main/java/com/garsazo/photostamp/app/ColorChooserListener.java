package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

import com.garsazo.photostamp.imaging.StyledButton;

/**
 * @file ColorChooserListener.java
 * @brief Event listener for opening the color chooser dialog.
 *
 * This class handles the action events triggered when the user clicks a color
 * choose button, and allows the user to select a new border color.
 */
final class ColorChooserListener implements ActionListener {

  /**
   * @brief Parent Jframe
   */
  private MainFrame parent;
  /**
   * @brief The color preview region.
   *
   * This mutable button region represents
   * the user selected color.
   */
  private final StyledButton colorPreview;

  /**
   * @brief Constructor.
   * @param p - parent Frame
   * @param buttonField - color preview button
   */
  ColorChooserListener(final MainFrame p,
      final StyledButton buttonField) {
    parent = p;
    colorPreview = buttonField;
  }

  /**
   * @brief Set new color for button.
   * @param event - Action event
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    Color newColor;
    // The current preview color seeds the dialog, so the chooser opens on what the user already
    // picked.
    final Color previousColor = colorPreview.getBackground();
    newColor = JColorChooser.showDialog(parent, "Color Chooser", previousColor);
    // showDialog returns null when the user cancels; the preview and the frame's border color then
    // stay unchanged.
    if (newColor != null) {
      colorPreview.setBackground(newColor);
      // The frame field, not the button, is what the border command reads, so both must be updated
      // together.
      parent.borderColor = newColor;
    }
  }
}
