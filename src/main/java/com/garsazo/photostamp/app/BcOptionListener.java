package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Bottom-center touches only the bottom margin, since a center position has no side edge.
 */
final class BcOptionListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	BcOptionListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.imageAlignBC.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.imageAlignDL.isSelected()) {
				owner.imageAlignDL.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setImgAlignmentDL(false);		
			}
			owner.imageAlignments.add("BC");
			owner.stampSettings.setImgAlignmentBC(true);
			owner.imageMarginBottom.setEnabled(true);
			owner.imageMarginBottom.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("BC");
			owner.stampSettings.setImgAlignmentBC(false);
			// Disable the bottom margin only when no other bottom position is checked.
			if (owner.imageAlignBR.isSelected() || owner.imageAlignBL.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginBottom.setEnabled(false);
				owner.imageMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
