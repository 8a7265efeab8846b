/*
 * Keeps the watermark bottom-right checkbox, watermarkAlignments, stampSettings and the bottom and
 * right margin fields in step. Checking it turns DL off and enables both margins in white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the bottom right alignment checkbox events.
 */
final class BottomRightToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	BottomRightToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Enables the alignment.
	 *
	 * @param evt Event object.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignBR.isSelected()) {
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("BR");
			frame.stampSettings.setTxtAlignmentBR(true);
			frame.watermarkMarginBottom.setEnabled(true);
			frame.watermarkMarginBottom.setBackground(Color.WHITE);
			frame.watermarkMarginRight.setEnabled(true);
			frame.watermarkMarginRight.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("BR");
			frame.stampSettings.setTxtAlignmentBR(false);
			// Grayed only when neither BL nor BC still needs the bottom margin.
			if (!frame.watermarkAlignBL.isSelected() && !frame.watermarkAlignBC.isSelected()) {
				frame.watermarkMarginBottom.setEnabled(false);
				frame.watermarkMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right margin is shared with top-right, so it stays enabled while TR is checked.
			if (!frame.watermarkAlignTR.isSelected()) {
				frame.watermarkMarginRight.setEnabled(false);
				frame.watermarkMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
