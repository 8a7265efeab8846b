package com.garsazo.photostamp.app;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;

/**
 * Pans the viewport when the view is dragged with the mouse (images shown at original size).
 */
final class ViewportAutoScroller extends MouseAdapter {

  private JViewport viewport;
  private JComponent view;
  private Point pressed;

  ViewportAutoScroller(JViewport viewport, JComponent view) {
    this.viewport = viewport;
    this.view = view;
    view.addMouseListener(this);
    view.addMouseMotionListener(this);
  }

  @Override
  public final void mousePressed(MouseEvent e) {
    pressed = e.getPoint();
  }

  @Override
  public final void mouseDragged(MouseEvent e) {
    // The view moves with the mouse, within the part of it that lies outside the viewport.
    Point p = viewport.getViewPosition();
    p.translate(pressed.x - e.getX(), pressed.y - e.getY());
    p.x = Math.max(0, Math.min(p.x, view.getWidth() - viewport.getExtentSize().width));
    p.y = Math.max(0, Math.min(p.y, view.getHeight() - viewport.getExtentSize().height));
    viewport.setViewPosition(p);
  }
}
