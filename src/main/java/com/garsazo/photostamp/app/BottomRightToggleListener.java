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
		if (frame.bottomRightBox.isSelected()) {
			// Selecting this box clears disable-all and its "DL" marker.
			if (frame.disableAllBox.isSelected()) {
				frame.disableAllBox.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setDisableAll(false);
			}
			frame.watermarkAlignments.add("BR");
			frame.stampSettings.setBottomRight(true);
			frame.bottomSlider.setEnabled(true);
			frame.bottomSlider.setBackground(Color.WHITE);
			// Bottom-right uses both the bottom and right offsets.
			frame.rightSlider.setEnabled(true);
			frame.rightSlider.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("BR");
			frame.stampSettings.setBottomRight(false);
			// The bottom slider stays enabled while bottom-left or bottom-center is selected.
			if (!frame.bottomLeftBox.isSelected() && !frame.bottomCenterBox.isSelected()) {
				frame.bottomSlider.setEnabled(false);
				frame.bottomSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The right slider is shared with top-right.
			if (!frame.topRightBox.isSelected()) {
				frame.rightSlider.setEnabled(false);
				frame.rightSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
