package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Keeps the bottom-right checkbox, the "BR" alignment entry, the settings flag and the bottom and
 * right margins in step.
 */
final class BrOptionListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	BrOptionListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.imageAlignBR.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.imageAlignDL.isSelected()) {
				owner.imageAlignDL.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setImgAlignmentDL(false);
			}
			owner.imageAlignments.add("BR");
			owner.stampSettings.setImgAlignmentBR(true);
			owner.imageMarginBottom.setEnabled(true);
			owner.imageMarginBottom.setBackground(Color.WHITE);
			owner.imageMarginRight.setEnabled(true);
			owner.imageMarginRight.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("BR");
			owner.stampSettings.setImgAlignmentBR(false);
			// The bottom margin stays enabled while another bottom position is still
			// checked.
			if (owner.imageAlignBL.isSelected() || owner.imageAlignBC.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginBottom.setEnabled(false);
				owner.imageMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right margin stays enabled while top-right still uses it.
			if (owner.imageAlignTR.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginRight.setEnabled(false);
				owner.imageMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
