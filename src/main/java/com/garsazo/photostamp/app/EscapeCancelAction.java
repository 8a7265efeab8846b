/*
 * Escape key action of the text entry dialog, bound in its constructor. Like the Cancel button, it
 * disposes the dialog and marks it not confirmed.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeCancelAction extends AbstractAction 
{
    private TextEntryDialog myTextEntryDialog;

    public final void actionPerformed(ActionEvent e) 
	{
    	this.myTextEntryDialog.dispose();
    	this.myTextEntryDialog.confirmed = false;
    }
	
	EscapeCancelAction(TextEntryDialog dialog)
	{
		super();
		this.myTextEntryDialog = dialog;
	}
}
