package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 ** SaveListener to handle save of the entered wording
 */
final class SaveListener3 implements ActionListener 
{
    private TextEntryDialog myTextEntryDialog;

    /**
     * confirm sets the flag: false on empty input, true when the text is taken.
     */
    public final void actionPerformed(ActionEvent ae) 
	{
    	this.myTextEntryDialog.confirm();
	}
    
    SaveListener3(TextEntryDialog dialog)
    {
    	this.myTextEntryDialog = dialog;
    }    
}
