/*
 * Handles the edit button. It opens the text entry dialog prefilled with the first selected
 * record's text. On confirmation it checks the new title against the other listed records. A
 * unique title is set on the selected record, written with updateWording and committed; a clash
 * shows a duplicate message. Afterwards the record is put back at the selected index and the panel
 * reloads from the database.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.Record;

final class EditWordingListener implements ActionListener
{
    private WordingListPanel wordingTypeListPanel;

    public final void actionPerformed(ActionEvent ae) 
	{
    	// Returns early when nothing is selected, when the first selection is null, or when it
    	// prints as empty text, so the dialog never opens without a record to edit.
    	if (this.wordingTypeListPanel.parentDialog.selectedWordings == null ||
			this.wordingTypeListPanel.parentDialog.selectedWordings.length == 0 ||
			this.wordingTypeListPanel.parentDialog.selectedWordings[0] == null ||
    		this.wordingTypeListPanel.parentDialog.selectedWordings[0].toString().length() <= 0)
    	{
    		return;
    	}    	
    
    	// Only the first selected record is edited, even when several rows are selected.
    	TextEntryDialog slotDialog = new TextEntryDialog(this.wordingTypeListPanel.parentDialog, 
    		this.wordingTypeListPanel.owner, this.wordingTypeListPanel.parentDialog.bundle,
    		this.wordingTypeListPanel.parentDialog.selectedWordings[0].toString());
    	slotDialog.buildAndShow();

		if (slotDialog.isConfirmed())
		{
			boolean unique = true;

	        try (Connection cnn = ImageStamper.openDatabase())
	        {
		        Record wording;		        

		        if (this.wordingTypeListPanel.wordings != null)
	        	{
				    for (Iterator iter = this.wordingTypeListPanel.wordings.iterator(); iter.hasNext(); )
				    {
				        wording = (Record)iter.next();

				        // A matching title counts as a clash only when that record's id differs by
				        // != from the edited record's id, so the edited record does not clash with
				        // itself.
				        if (wording.getTitle().equals(slotDialog.getText()) &&
        					wording.getRecordId() != this.wordingTypeListPanel.parentDialog.selectedWordings[0].getRecordId())
					    {
					        unique = false;
					    }
				    }
	        	}
			    
			    if (unique)
		    	{
			    	// The title is changed on the selected Record object itself, which is the same
			    	// object the list displays, before it is written.
			    	this.wordingTypeListPanel.parentDialog.selectedWordings[0].setTitle(slotDialog.getText());		    		
		    			    		
					WordingDao wd = new WordingDao();
		        	wd.updateWording(cnn, this.wordingTypeListPanel.parentDialog.selectedWordings[0]);
		    	}
		    	else
		    	{
	        		String[] messages = { this.wordingTypeListPanel.parentDialog.bundle.getMessage("ccFrame.duplicateRecord2") };
				    Dialogs.showMessage(this.wordingTypeListPanel.owner, 
    					this.wordingTypeListPanel.parentDialog.bundle.getMessage("wordingFrame.wording"), 
    					this.wordingTypeListPanel.parentDialog.bundle.getMessage("wordingFrame.wording"), 
    					messages, null);
		    	}
				
    			// Commit runs in both branches; after a clash, nothing was updated.
    			cnn.commit(); 
			}
			catch (SQLException se)
			{
				se.printStackTrace();
			} 
			catch (DatabaseException e)
			{
				e.printStackTrace();
			} 

			// This runs even when the database step threw; refresh then reloads the list from the
			// database.
			this.wordingTypeListPanel.wordings.set(this.wordingTypeListPanel.selectedIndex, 
				this.wordingTypeListPanel.parentDialog.selectedWordings[0]);
			this.wordingTypeListPanel.refresh();
		}
    }

    EditWordingListener(WordingListPanel wordingTypeListPanel)
    {
        super();
        this.wordingTypeListPanel = wordingTypeListPanel;
    }
}
