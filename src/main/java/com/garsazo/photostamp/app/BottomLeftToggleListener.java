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
		if (frame.bottomLeftBox.isSelected()) {
			// Selecting this box clears disable-all and its "DL" marker.
			if (frame.disableAllBox.isSelected()) {
				frame.disableAllBox.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setDisableAll(false);
			}
			frame.watermarkAlignments.add("BL");
			frame.stampSettings.setBottomLeft(true);
			frame.bottomSlider.setEnabled(true);
			frame.bottomSlider.setBackground(Color.WHITE);
			// Bottom-left uses both the bottom and left offsets.
			frame.leftSlider.setEnabled(true);
			frame.leftSlider.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("BL");
			frame.stampSettings.setBottomLeft(false);
			// The bottom slider stays enabled while another bottom position is selected.
			if (!frame.bottomRightBox.isSelected() && !frame.bottomCenterBox.isSelected()) {
				frame.bottomSlider.setEnabled(false);
				frame.bottomSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left slider is shared with top-left.
			if (!frame.topLeftBox.isSelected()) {
				frame.leftSlider.setEnabled(false);
				frame.leftSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
