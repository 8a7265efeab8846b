package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Bottom-center touches only the bottom colour button, since a center position has no side edge.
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
		if (owner.bottomCenterBox.isSelected()) {
			// Picking any position cancels the default location, so "DL" is dropped first.
			if (owner.noneBox.isSelected()) {
				owner.noneBox.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setDefaultLocation(false);		
			}
			owner.imageAlignments.add("BC");
			owner.stampSettings.setBottomCenter(true);
			owner.bottomColorButton.setEnabled(true);
			owner.bottomColorButton.setBackground(Color.WHITE);
		}
		else {
			owner.imageAlignments.remove("BC");
			owner.stampSettings.setBottomCenter(false);
			// Disable the bottom colour button only when no other bottom position is checked.
			if (owner.bottomRightBox.isSelected() || owner.bottomLeftBox.isSelected()) {
				/* Do Nothing */
			}
			else {
				owner.bottomColorButton.setEnabled(false);
				owner.bottomColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}

}
