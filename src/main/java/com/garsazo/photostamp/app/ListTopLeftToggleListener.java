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
		if (frame.listTopLeftBox.isSelected()) {
			// Selecting a position clears the list disable-all state and its "DL" marker.
			if (frame.listDisableAllBox.isSelected()) {
				frame.listDisableAllBox.setSelected(false);
				frame.imageAlignments.remove("DL");
				frame.stampSettings.setListDisableAll(false);
			}
			frame.imageAlignments.add("TL");
			frame.stampSettings.setListTopLeft(true);
			frame.listTopSlider.setEnabled(true);
			frame.listTopSlider.setBackground(Color.WHITE);
			// Top-left uses both the top and left sliders of the list.
			frame.listLeftSlider.setEnabled(true);
			frame.listLeftSlider.setBackground(Color.WHITE);
		} else {
			frame.imageAlignments.remove("TL");
			frame.stampSettings.setListTopLeft(false);
			// The top slider stays enabled while another top position needs it.
			if (!frame.listTopRightBox.isSelected() && !frame.listTopCenterBox.isSelected()) {
				frame.listTopSlider.setEnabled(false);
				frame.listTopSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
			// Here the left slider is tied to listLeftBox, not to a bottom-left box.
			if (!frame.listLeftBox.isSelected()) {
				frame.listLeftSlider.setEnabled(false);
				frame.listLeftSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
