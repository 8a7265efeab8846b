package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class controls the CN alignment checkbox.
 */
final class CNToggleListener implements ActionListener {

	private MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame The main frame.
	 */
	CNToggleListener(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Toggles the CN alignment.
	 *
	 * @param evt The action event.
	 */
	@Override public final void actionPerformed(ActionEvent evt) {
		if (frame.watermarkAlignCN.isSelected()) {
			// Choosing CN cancels disable-all, just like the corner and edge positions.
			if (frame.watermarkAlignDL.isSelected()) {
				frame.watermarkAlignDL.setSelected(false);
				frame.watermarkAlignments.remove("DL");
				frame.stampSettings.setTxtAlignmentDL(false);
			}
			frame.watermarkAlignments.add("CN");
			// CN has no offset slider, so only the list and the settings change.
			frame.stampSettings.setTxtAlignmentCN(true);
		} else {
			frame.watermarkAlignments.remove("CN");
			frame.stampSettings.setTxtAlignmentCN(false);
		}
	}
}
