package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Keeps the top-right checkbox, the "TR" alignment entry, the settings flag and the top and right
 * margins in step.
 */
final class TrOptionListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	TrOptionListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.imageAlignTR.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.imageAlignDL.isSelected()) {
				owner.imageAlignDL.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setImgAlignmentDL(false);
			}
			owner.imageAlignments.add("TR");
			owner.stampSettings.setImgAlignmentTR(true);
			owner.imageMarginTop.setEnabled(true);
			owner.imageMarginTop.setBackground(Color.WHITE);
			owner.imageMarginRight.setEnabled(true);
			owner.imageMarginRight.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("TR");
			owner.stampSettings.setImgAlignmentTR(false);
			// The top margin stays enabled while another top position is still checked.
			if (owner.imageAlignTL.isSelected() || owner.imageAlignTC.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginTop.setEnabled(false);
				owner.imageMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right margin stays enabled while bottom-right still uses it.
			if (owner.imageAlignBR.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.imageMarginRight.setEnabled(false);
				owner.imageMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
