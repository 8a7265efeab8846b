package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * The "none" box is exclusive: checking it clears all seven positions, their settings flags and
 * all four colour buttons.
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
		if (owner.noneBox.isSelected()) {
			owner.topLeftBox.setSelected(false);
			owner.topCenterBox.setSelected(false);
			owner.topRightBox.setSelected(false);
			owner.bottomLeftBox.setSelected(false);
			owner.bottomCenterBox.setSelected(false);
			owner.bottomRightBox.setSelected(false);
			owner.centerBox.setSelected(false);
			owner.stampSettings.setTopLeft(false);
			owner.stampSettings.setTopCenter(false);
			owner.stampSettings.setTopRight(false);
			owner.stampSettings.setBottomLeft(false);
			owner.stampSettings.setBottomCenter(false);
			owner.stampSettings.setBottomRight(false);
			owner.stampSettings.setCenter(false);
			owner.topColorButton.setEnabled(false);
			owner.topColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			owner.leftColorButton.setEnabled(false);
			owner.leftColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			owner.bottomColorButton.setEnabled(false);
			owner.bottomColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			owner.rightColorButton.setEnabled(false);
			owner.rightColorButton.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			// Clearing before adding leaves "DL" as the only alignment entry.
			owner.imageAlignments.clear();
			owner.imageAlignments.add("DL");
			owner.stampSettings.setDefaultLocation(true);
		}
		else {
			// Unchecking only drops the default location; no position is restored.
			owner.imageAlignments.remove("DL");
			owner.stampSettings.setDefaultLocation(false);
		}
	}

}
