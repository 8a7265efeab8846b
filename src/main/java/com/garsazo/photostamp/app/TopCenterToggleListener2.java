package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * TC only uses the top margin; the left and right margins are left unchanged.
 */
final class TopCenterToggleListener2 implements ActionListener {

  private MainFrame owner;

  TopCenterToggleListener2(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignTC.isSelected()) {
      owner.qrAlignments.add("TC");
      owner.qrSettings.setImgAlignmentTC(true);
      // Activate the top margin text field
      owner.qrMarginTop.setEnabled(true);
      owner.qrMarginTop.setBackground(Color.white);
    } else {
      owner.qrAlignments.remove("TC");
      owner.qrSettings.setImgAlignmentTC(false);

      // Deactivate the top margin text field if the TR and TL buttons are also deselected
  	  if (!owner.qrAlignTR.isSelected() && !owner.qrAlignTL.isSelected()) {
  	    owner.qrMarginTop.setEnabled(false);
  	    owner.qrMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }
    }
  }

}
