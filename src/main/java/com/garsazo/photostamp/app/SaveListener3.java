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
     * confirm already sets the flag to false on empty input, but the next line sets it back to
     * true regardless.
     */
    public final void actionPerformed(ActionEvent ae) 
	{
    	this.myTextEntryDialog.confirm();
    	// This assignment runs even after confirm rejected the input.
    	this.myTextEntryDialog.confirmed = true;
	}
    
    SaveListener3(TextEntryDialog dialog)
    {
    	this.myTextEntryDialog = dialog;
    }    
}
