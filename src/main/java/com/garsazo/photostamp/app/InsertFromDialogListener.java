/*
 * Shows a symbol picker over the main frame and, if the user confirms, splices the chosen symbol
 * into the watermark text at the caret.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InsertFromDialogListener implements ActionListener {
	/**
	 * @uml.property  name="owner"
	 * @uml.associationEnd  
	 */
	private MainFrame owner;
	InsertFromDialogListener(MainFrame photoStampFrame) {
		owner = photoStampFrame;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		/* get and present the dlg */
		SymbolPickerDialog dialog = new SymbolPickerDialog(owner, owner.messages);
		dialog.buildLayout();
		/* if user confirmed then insert selected symbol */
		if (dialog.isConfirmed()) {
			int caretPosition = owner.watermarkText.getCaretPosition();
			String s = owner.watermarkText.getText();
			// The text is split at the caret and rejoined around the symbol; for example "ab" with
			// the caret at 1 and symbol X gives "aXb". A caret at 0 prepends the symbol and a
			// caret at the end appends it.
			s = s.substring(0, caretPosition) + dialog.getSelectedSymbol() + s.substring(caretPosition);
			owner.watermarkText.setText(s);
		}
	}
}
