/*
 * Makes the price label in LicenseDetailsDialog act as a link. A click opens the order page
 * through UsageTracker, and hovering shows a hand cursor. The dialog passed to the constructor is
 * not kept.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class LicenseLabelMouseListener implements MouseListener {

  LicenseLabelMouseListener(LicenseDetailsDialog detailsDialog) {
  }

  @Override
  public final void mouseClicked(MouseEvent mouseevent) {
    // The second argument differs from TrialOrderListener's call, which passes end-dialog.
    UsageTracker.openOrderPage("software", "menu", "inhouse");
  }

  @Override
  public final void mousePressed(MouseEvent mouseevent) {
  }

  @Override
  public final void mouseReleased(MouseEvent mouseevent) {
  }

  @Override
  public final void mouseEntered(MouseEvent mouseevent) {
    // The default cursor is restored on exit.
    mouseevent.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  @Override
  public final void mouseExited(MouseEvent mouseevent) {
    mouseevent.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
