/*
 * Escape key action of the load-mode wording dialog. It only disposes the dialog, so confirmed
 * stays as it was.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogKeyAction extends AbstractAction
{
	private WordingDialog myWordingDialog;

    public final void actionPerformed(ActionEvent e) 
	{
    	myWordingDialog.dispose();
    }

    CloseDialogKeyAction(WordingDialog wordingDialog)
    {
		super();
		this.myWordingDialog = wordingDialog;
    }
}
