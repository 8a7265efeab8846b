package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * BL enables the bottom and left margin fields.
 */
final class BottomLeftCornerToggleListener implements ActionListener {

  private MainFrame owner;

  BottomLeftCornerToggleListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignBL.isSelected()) {
      owner.qrAlignments.add("BL");
      owner.qrSettings.setImgAlignmentBL(true);
      // Activate the bottom and left margin text fields
      owner.qrMarginBottom.setEnabled(true);
      owner.qrMarginBottom.setBackground(Color.white);
      owner.qrMarginLeft.setEnabled(true);
      owner.qrMarginLeft.setBackground(Color.white);
    } else {
      owner.qrAlignments.remove("BL");
      owner.qrSettings.setImgAlignmentBL(false);

      // Deactivate the bottom margin text field if the BR and BC buttons are also deselected
  	  if (!owner.qrAlignBR.isSelected() && !owner.qrAlignBC.isSelected()) {
  	    owner.qrMarginBottom.setEnabled(false);
  	    owner.qrMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }

      // Deactivate the left margin text field if both the TL and BL buttons are deselected
  	  if (!owner.qrAlignTL.isSelected()) {
  	    owner.qrMarginLeft.setEnabled(false);
  	    owner.qrMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }
    }
  }

}
