/*
 * Disposes the wording dialog when the Close button of its load-mode constructor is pressed,
 * without touching the confirmed flag.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 ** CancelDialogListener closes the wording dialog
 */
final class CancelDialogListener implements ActionListener 
{
    private WordingDialog myWordingDialog;

    public final void actionPerformed(ActionEvent ae) 
	{
    	this.myWordingDialog.dispose();
	}
    
    CancelDialogListener(WordingDialog wordingDialog)
    {
    	this.myWordingDialog = wordingDialog;
    }    
}
