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
		if (frame.topLeftBox.isSelected()) {
			// Choosing any position clears the disable-all state, so "DL" and a position are never
			// in the list together.
			if (frame.disableAllBox.isSelected()) {
				frame.disableAllBox.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setDisableAll(false);
			}
			frame.watermarkAlignments.add("TL");
			frame.stampSettings.setTopLeft(true);
			// Top-left uses both the top and left offsets, so both sliders are enabled.
			frame.topSlider.setEnabled(true);
			frame.topSlider.setBackground(Color.WHITE);
			frame.leftSlider.setEnabled(true);
			frame.leftSlider.setBackground(Color.WHITE);
		} else {
			frame.watermarkAlignments.remove("TL");
			frame.stampSettings.setTopLeft(false);
			// The top slider stays enabled while top-right or top-center still needs it.
			if (!frame.topRightBox.isSelected() && !frame.topCenterBox.isSelected()) {
				frame.topSlider.setEnabled(false);
				frame.topSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// The left slider is shared with bottom-left only, so it stays enabled while that box
			// is selected.
			if (!frame.bottomLeftBox.isSelected()) {
				frame.leftSlider.setEnabled(false);
				frame.leftSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			frame.topLeftBox.setBackground(null);
		}
	}
}
