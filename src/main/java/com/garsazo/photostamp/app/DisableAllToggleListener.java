package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class enables and disables all options.
 */
final class DisableAllToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	DisableAllToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Toggles the option selection.
	 *
	 * @param evt The event.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.disableAllBox.isSelected()) {
			// setSelected does not fire action events, so every box, setting and slider is reset
			// here by hand.
			frame.topCenterBox.setSelected(false);
			frame.topLeftBox.setSelected(false);
			frame.topRightBox.setSelected(false);
			frame.bottomCenterBox.setSelected(false);
			frame.bottomLeftBox.setSelected(false);
			frame.bottomRightBox.setSelected(false);
			frame.cnBox.setSelected(false);
			frame.stampSettings.setTopCenter(false);
			frame.stampSettings.setTopLeft(false);
			frame.stampSettings.setTopRight(false);
			frame.stampSettings.setBottomCenter(false);
			frame.stampSettings.setBottomLeft(false);
			frame.stampSettings.setBottomRight(false);
			frame.stampSettings.setCn(false);
			frame.topSlider.setEnabled(false);
			frame.topSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			frame.leftSlider.setEnabled(false);
			frame.leftSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			frame.bottomSlider.setEnabled(false);
			frame.bottomSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			frame.rightSlider.setEnabled(false);
			frame.rightSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			// After clear, "DL" is the only entry, which marks that all positions are off.
			frame.watermarkAlignments.clear();
			frame.watermarkAlignments.add("DL");
			frame.stampSettings.setDisableAll(true);

		} else {
			// Unchecking this box restores no positions; the user has to reselect them.
			frame.watermarkAlignments.remove("DL");
			frame.stampSettings.setDisableAll(false);
		}
	}
}
