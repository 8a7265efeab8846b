package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * TR enables the top and right margin fields.
 */
final class TopRightCornerToggleListener implements ActionListener {

  private MainFrame owner;

  TopRightCornerToggleListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignTR.isSelected()) {
      owner.qrAlignments.add("TR");
      owner.qrSettings.setImgAlignmentTR(true);
      // Activate the top and right margin text fields
      owner.qrMarginTop.setEnabled(true);
      owner.qrMarginTop.setBackground(Color.white);
      owner.qrMarginRight.setEnabled(true);
      owner.qrMarginRight.setBackground(Color.white);
    } else {
      owner.qrAlignments.remove("TR");
      owner.qrSettings.setImgAlignmentTR(false);

      // Deactivate the top margin text field if the TL and TC buttons are also deselected
  	  if (!owner.qrAlignTL.isSelected() && !owner.qrAlignTC.isSelected()) {
  	    owner.qrMarginTop.setEnabled(false);
  	    owner.qrMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }

      // Deactivate the right margin text field if both the TR and BR buttons are deselected
  	  if (!owner.qrAlignBR.isSelected()) {
  	    owner.qrMarginRight.setEnabled(false);
  	    owner.qrMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }
    }
  }

}
