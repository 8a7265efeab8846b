/*
 * Handles the image top-center checkbox over imageAlignments, the image stampSettings flags and
 * the image top margin. Checking it turns image DL off and enables the top margin.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Controls the top center image alignment selection.
 * </p>
 */
final class ListTopCenterToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	ListTopCenterToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Toggles the top center alignment.
	 *
	 * @param evt The event.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.imageAlignTC.isSelected()) {
			if (frame.imageAlignDL.isSelected()) {
				frame.imageAlignDL.setSelected(false);
				frame.imageAlignments.remove("DL");
				frame.stampSettings.setImgAlignmentDL(false);
			}
			frame.imageAlignments.add("TC");
			frame.stampSettings.setImgAlignmentTC(true);
			frame.imageMarginTop.setEnabled(true);
			frame.imageMarginTop.setBackground(Color.WHITE);
		} else {
			frame.imageAlignments.remove("TC");
			frame.stampSettings.setImgAlignmentTC(false);
			// The top margin is shared by TL, TC and TR, so it is grayed and disabled only when
			// none of them is still checked.
			if (!frame.imageAlignTR.isSelected() && !frame.imageAlignTL.isSelected()) {
				frame.imageMarginTop.setEnabled(false);
				frame.imageMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
