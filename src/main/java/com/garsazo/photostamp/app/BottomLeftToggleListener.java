/*
 * Keeps the watermark bottom-left checkbox, watermarkAlignments, stampSettings and the bottom and
 * left margin fields in step. Checking it turns DL off and enables both margins in white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the bottom left alignment checkbox events.
 */
final class BottomLeftToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main form.
	 */
	BottomLeftToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Enables the alignment.
	 *
	 * @param evt Event object.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignBL.isSelected()) {
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("BL");
			frame.stampSettings.setTxtAlignmentBL(true);
			frame.watermarkMarginBottom.setEnabled(true);
			frame.watermarkMarginBottom.setBackground(Color.WHITE);
			frame.watermarkMarginLeft.setEnabled(true);
			frame.watermarkMarginLeft.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("BL");
			frame.stampSettings.setTxtAlignmentBL(false);
			// Grayed only when neither bottom neighbor still needs the bottom margin.
			if (!frame.watermarkAlignBR.isSelected() && !frame.watermarkAlignBC.isSelected()) {
				frame.watermarkMarginBottom.setEnabled(false);
				frame.watermarkMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left margin is shared with top-left, so it stays enabled while TL is checked.
			if (!frame.watermarkAlignTL.isSelected()) {
				frame.watermarkMarginLeft.setEnabled(false);
				frame.watermarkMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
