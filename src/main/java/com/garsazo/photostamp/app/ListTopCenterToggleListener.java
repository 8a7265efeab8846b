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
		if (frame.listTopCenterBox.isSelected()) {
			// Selecting this box clears the list disable-all state and its "DL" marker.
			if (frame.listDisableAllBox.isSelected()) {
				frame.listDisableAllBox.setSelected(false);
				frame.imageAlignments.remove("DL");
				frame.stampSettings.setListDisableAll(false);
			}
			frame.imageAlignments.add("TC");
			frame.stampSettings.setListTopCenter(true);
			// Top-center uses only the top slider.
			frame.listTopSlider.setEnabled(true);
			frame.listTopSlider.setBackground(Color.WHITE);
		} else {
			frame.imageAlignments.remove("TC");
			frame.stampSettings.setListTopCenter(false);
			// The top slider is disabled only when neither list top-left nor list top-right is
			// selected.
			if (!frame.listTopRightBox.isSelected() && !frame.listTopLeftBox.isSelected()) {
				frame.listTopSlider.setEnabled(false);
				frame.listTopSlider.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			}
		}
	}
}
