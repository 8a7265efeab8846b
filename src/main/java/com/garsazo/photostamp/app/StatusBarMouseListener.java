package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * @brief Status bar mouse listener.
 *
 * Shows a hand cursor while the mouse is over the status bar and
 * notifies the usage tracker when it is clicked.
 */
 final class StatusBarMouseListener implements MouseListener {

  /**
   * Default constructor.
   * @param p - parent
   */
  StatusBarMouseListener(final MainFrame p) {
    /* Not used. */
  }

  /**
   * Mouse was clicked.
   * @param event - mouse event
   */
  @Override
  public final void mouseClicked(final MouseEvent event) {
    // Each click sends one tracking event; the cursor changes below only give visual feedback on
    // hover.
    UsageTracker.openOrderPage("software", "statusbar", "inhouse");
  }

  /**
   * Mouse was pressed.
   * @param mouseEvent - mouse event
   */
  @Override
  public final void mousePressed(final MouseEvent mouseEvent) {
    // Not used.
  }

  /**
   * Mouse was released.
   * @param mouseEvent - mouse event
   */
  @Override
  public final void mouseReleased(final MouseEvent mouseEvent) {
    // Not used.
  }

  /**
   * Mouse entered region.
   * @param mouseEvent - mouse event
   */
  @Override
  public final void mouseEntered(final MouseEvent mouseEvent) {
    // A hand cursor while hovering marks the status bar as clickable.
    mouseEvent.getComponent().setCursor(Cursor.getPredefinedCursor(
        Cursor.HAND_CURSOR));
  }

  /**
   * Mouse exited region.
   * @param mouseEvent - mouse event
   */
  @Override
  public final void mouseExited(final MouseEvent mouseEvent) {
    // The default cursor is restored on leaving so it does not stay a hand elsewhere.
    mouseEvent.getComponent().setCursor(Cursor.getPredefinedCursor(
        Cursor.DEFAULT_CURSOR));
  }
}
