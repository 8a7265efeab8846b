package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * BR enables the bottom and right margin fields.
 */
final class BottomRightCornerToggleListener implements ActionListener {

  private MainFrame owner;

  BottomRightCornerToggleListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignBR.isSelected()) {
      owner.qrAlignments.add("BR");
      owner.qrSettings.setImgAlignmentBR(true);
      // Activate the bottom and right margin text fields
      owner.qrMarginBottom.setEnabled(true);
      owner.qrMarginBottom.setBackground(Color.white);
      owner.qrMarginRight.setEnabled(true);
      owner.qrMarginRight.setBackground(Color.white);
    } else {
      owner.qrAlignments.remove("BR");
      owner.qrSettings.setImgAlignmentBR(false);

      // Deactivate the bottom margin text field if the BL and BC buttons are also deselected
  	  if (!owner.qrAlignBL.isSelected() && !owner.qrAlignBC.isSelected()) {
  	    owner.qrMarginBottom.setEnabled(false);
  	    owner.qrMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }

      // Deactivate the right margin text field if both the TR and BR buttons are deselected
  	  if (!owner.qrAlignTR.isSelected()) {
  	    owner.qrMarginRight.setEnabled(false);
  	    owner.qrMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }
    }
  }

}
