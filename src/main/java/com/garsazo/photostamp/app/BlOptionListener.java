package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Keeps the bottom-left checkbox, the "BL" alignment entry, the settings flag and the bottom and
 * left margins in step.
 */
final class BlOptionListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	BlOptionListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.imageAlignBL.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.imageAlignDL.isSelected()) {
				owner.imageAlignDL.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setImgAlignmentDL(false);		
			}
			owner.imageAlignments.add("BL");
			owner.stampSettings.setImgAlignmentBL(true);
			owner.imageMarginBottom.setEnabled(true);
			owner.imageMarginBottom.setBackground(Color.WHITE);
			owner.imageMarginLeft.setEnabled(true);
			owner.imageMarginLeft.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("BL");
			owner.stampSettings.setImgAlignmentBL(false);
			// The bottom margin stays enabled while another bottom position is still
			// checked.
			if (owner.imageAlignBR.isSelected() || owner.imageAlignBC.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginBottom.setEnabled(false);
				owner.imageMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left margin stays enabled while top-left still uses it.
			if (owner.imageAlignTL.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginLeft.setEnabled(false);
				owner.imageMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
