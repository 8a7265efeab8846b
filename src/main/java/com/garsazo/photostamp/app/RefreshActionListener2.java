/*
 * Forwards every click to the owner's runFade; the event object is never read and this listener
 * keeps no state of its own.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener2 implements ActionListener {

  private MainFrame owner;

  RefreshActionListener2(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.runFade();
  }

}
