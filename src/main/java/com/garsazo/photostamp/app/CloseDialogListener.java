/*
 * Close button action of the wording dialog in edit mode, registered by the two-argument
 * constructor. It only disposes the dialog, so confirmed stays false.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 ** CloseDialogListener closes the wording dialog
 */
final class CloseDialogListener implements ActionListener 
{
    private WordingDialog myWordingDialog;

    public final void actionPerformed(ActionEvent ae) 
	{
		this.myWordingDialog.dispose();
	}
    
    CloseDialogListener(WordingDialog wordingDialog)
    {
    	this.myWordingDialog = wordingDialog;
    }    
}
