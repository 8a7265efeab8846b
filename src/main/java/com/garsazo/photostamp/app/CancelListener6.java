/*
 * Cancel button of the text entry dialog. It disposes the dialog and clears confirmed, so the
 * caller's isConfirmed check after the modal show returns false.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 ** CancelListener to handle closing the text entry dialog
 */
final class CancelListener6 implements ActionListener 
{
    private TextEntryDialog myTextEntryDialog;

    public final void actionPerformed(ActionEvent ae) 
	{
    	this.myTextEntryDialog.dispose();
    	this.myTextEntryDialog.confirmed = false;
	}
    
    CancelListener6(TextEntryDialog dialog)
    {
    	this.myTextEntryDialog = dialog;
    }    
}
