/*
 * Load button action of the wording dialog. It does nothing until a selection event has set
 * selectedWordings. After that it marks the dialog confirmed and closes it.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener2 implements ActionListener
{
    private WordingDialog myWordingDialog;

    public final void actionPerformed(ActionEvent ae) 
	{
        if (myWordingDialog.selectedWordings == null)
        {
            return;
        }
        
        myWordingDialog.confirmed = true;
    	myWordingDialog.dispose();
	}

    ConfirmListener2(WordingDialog wordingDialog)
    {
    	myWordingDialog = wordingDialog;
    }
}
