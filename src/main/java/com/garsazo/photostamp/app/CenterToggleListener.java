/*
 * Mirrors the CN toggle's selected state into the owner's qrAlignments collection and the
 * qrSettings CN flag on each click; unlike the corner toggles, it enables or disables no margin
 * field.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CenterToggleListener implements ActionListener {

  private MainFrame owner;

  CenterToggleListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignCN.isSelected()) {
      owner.qrAlignments.add("CN");
      owner.qrSettings.setImgAlignmentCN(true);
    } else {
      owner.qrAlignments.remove("CN");
      owner.qrSettings.setImgAlignmentCN(false);
    }
  }

}
