/*
 * Handles the watermark DL checkbox, which excludes all seven positions. Checking it clears every
 * position checkbox and stampSettings flag, and disables all four margin fields.
 */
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
		// setSelected does not fire ActionEvents, so the position listeners do not run here; this
		// branch therefore resets their stampSettings flags and margins itself.
		if (frame.watermarkAlignDL.isSelected()) {
			frame.watermarkAlignTC.setSelected(false);
			frame.watermarkAlignTL.setSelected(false);
			frame.watermarkAlignTR.setSelected(false);
			frame.watermarkAlignBC.setSelected(false);
			frame.watermarkAlignBL.setSelected(false);
			frame.watermarkAlignBR.setSelected(false);
			frame.watermarkAlignCN.setSelected(false);
			frame.stampSettings.setTxtAlignmentTC(false);
			frame.stampSettings.setTxtAlignmentTL(false);
			frame.stampSettings.setTxtAlignmentTR(false);
			frame.stampSettings.setTxtAlignmentBC(false);
			frame.stampSettings.setTxtAlignmentBL(false);
			frame.stampSettings.setTxtAlignmentBR(false);
			frame.stampSettings.setTxtAlignmentCN(false);
			frame.watermarkMarginTop.setEnabled(false);
			frame.watermarkMarginTop.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			frame.watermarkMarginLeft.setEnabled(false);
			frame.watermarkMarginLeft.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			frame.watermarkMarginBottom.setEnabled(false);
			frame.watermarkMarginBottom.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			frame.watermarkMarginRight.setEnabled(false);
			frame.watermarkMarginRight.setBackground(PlatformUtil.parseColor("#CCCCCC"));
			// Cleared before the add, so "DL" ends up as the only alignment entry.
			frame.watermarkAlignments.clear();
			frame.watermarkAlignments.add("DL");
			frame.stampSettings.setTxtAlignmentDL(true);

		} else {
			// Unchecking DL does not bring back the earlier positions; no alignment stays selected
			// until the user picks one.
			frame.watermarkAlignments.remove("DL");
			frame.stampSettings.setTxtAlignmentDL(false);
		}
	}
}
