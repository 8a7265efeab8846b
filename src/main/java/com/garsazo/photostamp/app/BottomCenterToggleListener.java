/*
 * Keeps the watermark bottom-center checkbox, the frame's watermarkAlignments, stampSettings and
 * the bottom margin field in step. Checking it turns DL off and enables the bottom margin, shown
 * white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the bottom center alignment checkbox events.
 */
final class BottomCenterToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	BottomCenterToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Enables the alignment.
	 *
	 * @param evt Event object.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignBC.isSelected()) {
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("BC");
			frame.stampSettings.setTxtAlignmentBC(true);
			frame.watermarkMarginBottom.setEnabled(true);
			frame.watermarkMarginBottom.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("BC");
			frame.stampSettings.setTxtAlignmentBC(false);
			// The bottom margin is shared by BL, BC and BR, so it is grayed with #CCCCCC and
			// disabled only when none of the three is still checked.
			if (!frame.watermarkAlignBR.isSelected() && !frame.watermarkAlignBL.isSelected()) {
				frame.watermarkMarginBottom.setEnabled(false);
				frame.watermarkMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
