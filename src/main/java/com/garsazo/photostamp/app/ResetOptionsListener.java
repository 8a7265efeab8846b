/*
 * Handles the "DL" checkbox against the seven position checkboxes, their settings flags, the four
 * margin fields and the frame's alignment list. Each position listener clears DL when its position
 * is checked, so DL and the positions undo each other.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * The "none" box is exclusive: checking it clears all seven positions, their settings flags and
 * all four margins.
 */
final class ResetOptionsListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	ResetOptionsListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.imageAlignDL.isSelected()) {
			// setSelected fires no action events, so the position listeners don't run here, which
			// is why their flags and margins are reset explicitly below.
			owner.imageAlignTL.setSelected(false);
			owner.imageAlignTC.setSelected(false);
			owner.imageAlignTR.setSelected(false);
			owner.imageAlignBL.setSelected(false);
			owner.imageAlignBC.setSelected(false);
			owner.imageAlignBR.setSelected(false);
			owner.imageAlignCN.setSelected(false);
			owner.stampSettings.setImgAlignmentTL(false);
			owner.stampSettings.setImgAlignmentTC(false);
			owner.stampSettings.setImgAlignmentTR(false);
			owner.stampSettings.setImgAlignmentBL(false);
			owner.stampSettings.setImgAlignmentBC(false);
			owner.stampSettings.setImgAlignmentBR(false);
			owner.stampSettings.setImgAlignmentCN(false);
			// #CCCCCC is the same disabled grey the position listeners use, and only those
			// listeners turn the margins back to white.
			owner.imageMarginTop.setEnabled(false);
			owner.imageMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			owner.imageMarginLeft.setEnabled(false);
			owner.imageMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			owner.imageMarginBottom.setEnabled(false);
			owner.imageMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			owner.imageMarginRight.setEnabled(false);
			owner.imageMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			// Clearing before adding leaves DL as the only entry whatever was listed; for example
			// [TL, BR] becomes [DL].
			owner.imageAlignments.clear();
			owner.imageAlignments.add("DL");
			owner.stampSettings.setImgAlignmentDL(true);
		}
		else {
			// Unchecking DL drops only its entry and its flag; positions and margins stay off
			// until the user checks a position.
			owner.imageAlignments.remove("DL");
			owner.stampSettings.setImgAlignmentDL(false);
		}
	}

}
