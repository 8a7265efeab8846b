/*
 * Shows a modal wording dialog over the main frame and, if the user confirms, inserts the title of
 * the first selected wording into the watermark text at the caret.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertTextDialogListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	InsertTextDialogListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		/* build and present the dlg */
		WordingDialog wd = new WordingDialog(
				owner, 
				owner.messages, 
				true);
		wd.buildAndShow();
		/* if user confirmed then insert selected wording */
		if (wd.isConfirmed()) {
			int caretPosition = owner.watermarkText.getCaretPosition();
			String s = owner.watermarkText.getText();
			// Only index 0 of the selection is used; for example "Photo " with the caret at 6 and
			// title T becomes "Photo T", and a caret at 0 puts the title first.
			s = s.substring(0, caretPosition)
			+ wd.selectedWordings[0].getTitle()
			+ s.substring(caretPosition);
			owner.watermarkText.setText(s);
		}
	}
}
