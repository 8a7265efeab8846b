/*
 * Keeps the watermark top-right checkbox, watermarkAlignments, stampSettings and the top and right
 * margin fields in step. Checking it turns DL off and enables both margins in white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the top right alignment checkbox events.
 */
final class TopRightToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The owning frame.
	 */
	TopRightToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Enables the alignment.
	 *
	 * @param evt Event object.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignTR.isSelected()) {
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("TR");
			frame.stampSettings.setTxtAlignmentTR(true);
			frame.watermarkMarginTop.setEnabled(true);
			frame.watermarkMarginTop.setBackground(Color.WHITE);
			frame.watermarkMarginRight.setEnabled(true);
			frame.watermarkMarginRight.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("TR");
			frame.stampSettings.setTxtAlignmentTR(false);
			// The top margin stays enabled while TL or TC still uses it.
			if (!frame.watermarkAlignTL.isSelected() && !frame.watermarkAlignTC.isSelected()) {
				frame.watermarkMarginTop.setEnabled(false);
				frame.watermarkMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right margin is shared with bottom-right, so it stays enabled while BR is
			// checked.
			if (!frame.watermarkAlignBR.isSelected()) {
				frame.watermarkMarginRight.setEnabled(false);
				frame.watermarkMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
