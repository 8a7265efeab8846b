package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Keeps the bottom-right checkbox, the "BR" alignment entry, the settings flag and the bottom and
 * right colour buttons in step.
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
		if (owner.bottomRightBox.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.noneBox.isSelected()) {
				owner.noneBox.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setDefaultLocation(false);
			}
			owner.imageAlignments.add("BR");
			owner.stampSettings.setBottomRight(true);
			owner.bottomColorButton.setEnabled(true);
			owner.bottomColorButton.setBackground(Color.WHITE);
			owner.rightColorButton.setEnabled(true);
			owner.rightColorButton.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("BR");
			owner.stampSettings.setBottomRight(false);
			// The bottom colour button stays enabled while another bottom position is still
			// checked.
			if (owner.bottomLeftBox.isSelected() || owner.bottomCenterBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.bottomColorButton.setEnabled(false);
				owner.bottomColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right colour button stays enabled while top-right still uses it.
			if (owner.topRightBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.rightColorButton.setEnabled(false);
				owner.rightColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
