package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * BC only uses the bottom margin; the left and right margins are left unchanged.
 */
final class BottomCenterToggleListener2 implements ActionListener {

  private MainFrame owner;

  BottomCenterToggleListener2(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignBC.isSelected()) {
      owner.qrAlignments.add("BC");
      owner.qrSettings.setImgAlignmentBC(true);
      // Activate the bottom margin text field
      owner.qrMarginBottom.setEnabled(true);
      owner.qrMarginBottom.setBackground(Color.white);
    } else {
      owner.qrAlignments.remove("BC");
      owner.qrSettings.setImgAlignmentBC(false);

      // Deactivate the bottom margin text field if the BR and BL buttons are also deselected
  	  if (!owner.qrAlignBR.isSelected() && !owner.qrAlignBL.isSelected()) {
  	    owner.qrMarginBottom.setEnabled(false);
  	    owner.qrMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }
    }
  }

}
