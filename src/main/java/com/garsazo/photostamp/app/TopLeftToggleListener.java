/*
 * Keeps the watermark top-left checkbox, watermarkAlignments, stampSettings and the top and left
 * margin fields in step. Checking it turns DL off and enables both margins in white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the top left alignment checkbox events.
 */
final class TopLeftToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	TopLeftToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Enables the alignment.
	 *
	 * @param evt The action event.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignTL.isSelected()) {
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("TL");
			frame.stampSettings.setTxtAlignmentTL(true);
			frame.watermarkMarginTop.setEnabled(true);
			frame.watermarkMarginTop.setBackground(Color.WHITE);
			frame.watermarkMarginLeft.setEnabled(true);
			frame.watermarkMarginLeft.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("TL");
			frame.stampSettings.setTxtAlignmentTL(false);
			if (!frame.watermarkAlignTR.isSelected() && !frame.watermarkAlignTC.isSelected()) {
				frame.watermarkMarginTop.setEnabled(false);
				frame.watermarkMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left margin is shared with bottom-left, so it stays enabled while BL is checked.
			if (!frame.watermarkAlignBL.isSelected()) {
				frame.watermarkMarginLeft.setEnabled(false);
				frame.watermarkMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// A null background drops the checkbox's own color, so it shows its parent's
			// background again.
			frame.watermarkAlignTL.setBackground(null);
		}
	}
}
