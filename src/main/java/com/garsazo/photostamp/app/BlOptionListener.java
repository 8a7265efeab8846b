package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Keeps the bottom-left checkbox, the "BL" alignment entry, the settings flag and the bottom and
 * left colour buttons in step.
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
		if (owner.bottomLeftBox.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.noneBox.isSelected()) {
				owner.noneBox.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setDefaultLocation(false);		
			}
			owner.imageAlignments.add("BL");
			owner.stampSettings.setBottomLeft(true);
			owner.bottomColorButton.setEnabled(true);
			owner.bottomColorButton.setBackground(Color.WHITE);
			owner.leftColorButton.setEnabled(true);
			owner.leftColorButton.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("BL");
			owner.stampSettings.setBottomLeft(false);
			// The bottom colour button stays enabled while another bottom position is still
			// checked.
			if (owner.bottomRightBox.isSelected() || owner.bottomCenterBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.bottomColorButton.setEnabled(false);
				owner.bottomColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left colour button stays enabled while top-left still uses it.
			if (owner.topLeftBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.leftColorButton.setEnabled(false);
				owner.leftColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
