package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Each position toggle keeps qrAlignments and qrSettings in step and enables a margin field only
 * while a position that uses it is selected.
 */
final class TopLeftCornerToggleListener implements ActionListener {

  private MainFrame owner;

  TopLeftCornerToggleListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent event) {
    if (owner.qrAlignTL.isSelected()) {
      owner.qrAlignments.add("TL");
      owner.qrSettings.setImgAlignmentTL(true);
      // Activate the top and left margin text fields
      owner.qrMarginTop.setEnabled(true);
      owner.qrMarginTop.setBackground(Color.white);
      owner.qrMarginLeft.setEnabled(true);
      owner.qrMarginLeft.setBackground(Color.white);
    } else {
      // Removing an absent code from the alignment list has no effect, so repeated events are
      // harmless.
      owner.qrAlignments.remove("TL");
      owner.qrSettings.setImgAlignmentTL(false);

      // Deactivate the top margin text field if the TR and TC buttons are also deselected
  	  if (!owner.qrAlignTR.isSelected() && !owner.qrAlignTC.isSelected()) {
  	    owner.qrMarginTop.setEnabled(false);
  	    owner.qrMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }

      // Deactivate the left margin text field if both the TL and BL buttons are deselected
  	  if (!owner.qrAlignBL.isSelected()) {
  	    owner.qrMarginLeft.setEnabled(false);
  	    owner.qrMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
  	  }
    }
  }
}
