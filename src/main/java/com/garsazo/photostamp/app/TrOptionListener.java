package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Keeps the top-right checkbox, the "TR" alignment entry, the settings flag and the top and right
 * colour buttons in step.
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
		if (owner.topRightBox.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.noneBox.isSelected()) {
				owner.noneBox.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setDefaultLocation(false);
			}
			owner.imageAlignments.add("TR");
			owner.stampSettings.setTopRight(true);
			owner.topColorButton.setEnabled(true);
			owner.topColorButton.setBackground(Color.WHITE);
			owner.rightColorButton.setEnabled(true);
			owner.rightColorButton.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("TR");
			owner.stampSettings.setTopRight(false);
			// The top colour button stays enabled while another top position is still checked.
			if (owner.topLeftBox.isSelected() || owner.topCenterBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.topColorButton.setEnabled(false);
				owner.topColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right colour button stays enabled while bottom-right still uses it.
			if (owner.bottomRightBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.rightColorButton.setEnabled(false);
				owner.rightColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
