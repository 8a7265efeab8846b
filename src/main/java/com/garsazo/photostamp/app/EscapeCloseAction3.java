/*
 * Escape key action of the wording dialog in edit mode. It disposes the dialog without setting
 * confirmed.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeCloseAction3 extends AbstractAction
{
	private WordingDialog myWordingDialog;
	
	
    public final void actionPerformed(ActionEvent e) 
	{
    	myWordingDialog.dispose();
    }
	
	EscapeCloseAction3(WordingDialog wordingDialog)
	{
		super();
		this.myWordingDialog = wordingDialog;
	}
}
