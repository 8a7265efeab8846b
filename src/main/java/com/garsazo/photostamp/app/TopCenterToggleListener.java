/*
 * Keeps the watermark top-center checkbox, watermarkAlignments, stampSettings and the top margin
 * field in step. Checking it turns DL off and enables the top margin in white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the top center alignment checkbox events.
 */
final class TopCenterToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	TopCenterToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Enables the alignment.
	 *
	 * @param evt Event object.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignTC.isSelected()) {
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("TC");
			frame.stampSettings.setTxtAlignmentTC(true);
			frame.watermarkMarginTop.setEnabled(true);
			frame.watermarkMarginTop.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("TC");
			frame.stampSettings.setTxtAlignmentTC(false);
			// The top margin is shared by TL, TC and TR, so it is grayed and disabled only when
			// none of them is still checked.
			if (!frame.watermarkAlignTR.isSelected() && !frame.watermarkAlignTL.isSelected()) {
				frame.watermarkMarginTop.setEnabled(false);
				frame.watermarkMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
