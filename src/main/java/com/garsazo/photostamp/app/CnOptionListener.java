package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The center position has no margins, so only the alignment entry and the settings flag
 * change.
 */
final class CnOptionListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;

	CnOptionListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (owner.imageAlignCN.isSelected()) {
			// Picking center cancels the default location, so "DL" is dropped first.
			if (owner.imageAlignDL.isSelected()) {
				owner.imageAlignDL.setSelected(false);
				owner.imageAlignments.remove("DL");
				owner.stampSettings.setImgAlignmentDL(false);
			}
			owner.imageAlignments.add("CN");
			owner.stampSettings.setImgAlignmentCN(true);
		}
		else {
			owner.imageAlignments.remove("CN");
			owner.stampSettings.setImgAlignmentCN(false);
		}
	}

}
