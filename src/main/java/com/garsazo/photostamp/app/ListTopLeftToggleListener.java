/*
 * Handles the image top-left checkbox over imageAlignments, the image stampSettings flags and the
 * image top and left margins. Checking it turns image DL off and enables both margins in white.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <p>
 * Controls the top left image alignment selection.
 * </p>
 */
final class ListTopLeftToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	ListTopLeftToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Toggles the alignment.
	 *
	 * @param evt The event.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.imageAlignTL.isSelected()) {
			if (frame.imageAlignDL.isSelected()) {
				frame.imageAlignDL.setSelected(false);
				frame.imageAlignments.remove("DL");
				frame.stampSettings.setImgAlignmentDL(false);
			}
			frame.imageAlignments.add("TL");
			frame.stampSettings.setImgAlignmentTL(true);
			frame.imageMarginTop.setEnabled(true);
			frame.imageMarginTop.setBackground(Color.WHITE);
			frame.imageMarginLeft.setEnabled(true);
			frame.imageMarginLeft.setBackground(Color.WHITE);
		} else {
			frame.imageAlignments.remove("TL");
			frame.stampSettings.setImgAlignmentTL(false);
			// The top margin stays enabled while TR or TC still uses it.
			if (!frame.imageAlignTR.isSelected() && !frame.imageAlignTC.isSelected()) {
				frame.imageMarginTop.setEnabled(false);
				frame.imageMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left slider is shared with bottom-left.
			if (!frame.imageAlignBL.isSelected()) {
				frame.imageMarginLeft.setEnabled(false);
				frame.imageMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
