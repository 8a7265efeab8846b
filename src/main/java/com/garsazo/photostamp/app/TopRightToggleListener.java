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
		if (frame.topRightBox.isSelected()) {
			// Selecting this box clears disable-all and its "DL" marker.
			if (frame.disableAllBox.isSelected()) {
				frame.disableAllBox.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setDisableAll(false);
			}
			frame.watermarkAlignments.add("TR");
			frame.stampSettings.setTopRight(true);
			frame.topSlider.setEnabled(true);
			frame.topSlider.setBackground(Color.WHITE);
			// Top-right uses both the top and right offsets.
			frame.rightSlider.setEnabled(true);
			frame.rightSlider.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("TR");
			frame.stampSettings.setTopRight(false);
			// The top slider stays enabled if top-left or top-center still needs it.
			if (!frame.topLeftBox.isSelected() && !frame.topCenterBox.isSelected()) {
				frame.topSlider.setEnabled(false);
				frame.topSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right slider is shared with bottom-right.
			if (!frame.bottomRightBox.isSelected()) {
				frame.rightSlider.setEnabled(false);
				frame.rightSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
