/*
 * Handles the add button of the wording list. It asks for a title in a modal text entry dialog.
 * When the user confirms and no listed record has the same title, it gets an id from the database,
 * inserts the new record through WordingDao and commits. A duplicate title shows a message
 * instead. In every confirmed case the panel refreshes afterwards, which reloads the records from
 * the database.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.Record;

final class AddWordingListener implements ActionListener
{
    /**
     * Shared panel; this listener reads its owner frame and parent dialog and adds to its wordings
     * list.
     */
    private WordingListPanel wordingTypeListPanel;

    
    public final void actionPerformed(ActionEvent ae) 
	{
    	TextEntryDialog slotDialog = new TextEntryDialog(this.wordingTypeListPanel.parentDialog, 
			this.wordingTypeListPanel.owner, this.wordingTypeListPanel.parentDialog.bundle);
    	// The dialog is modal, so this call blocks until it is disposed, and isConfirmed below
    	// then reflects the user's choice.
    	slotDialog.buildAndShow();

		if (slotDialog.isConfirmed())
		{
	        try (Connection cnn = ImageStamper.openDatabase())
	        {
	        	boolean unique = true;

	        	if (this.wordingTypeListPanel.wordings != null)
	        	{
	            	// The duplicate check uses equals, so it is exact and case-sensitive against
	            	// the trimmed dialog text; an existing "Draft" blocks "Draft" but not "draft".
	            	for (Iterator iter = this.wordingTypeListPanel.wordings.iterator(); iter.hasNext(); )
	            	{
	            		Record wt = (Record) iter.next();

	            		if (wt.getTitle().equals(slotDialog.getText()))
    	            	{
    	            		unique = false;
    	            	}
	            	}
	        	}
        		
	            if (unique)
            	{
        			Record newWordingType = new Record();
					newWordingType.setTitle(slotDialog.getText());
					
					ImageUtils gu = new ImageUtils();
					// The id is fetched on the same connection that the insert and the commit
					// below use.
					newWordingType.setRecordId(gu.getNextUuid(cnn, "WORDING"));
					
					WordingDao wd = new WordingDao();					
        			wd.insertWording(cnn, newWordingType);        			

					// Also added to the in-memory list, when there is one, although refresh reloads
					// the list from the database straight afterwards.
					if (this.wordingTypeListPanel.wordings != null)
					{
						this.wordingTypeListPanel.wordings.add(newWordingType);
					}
            	}
            	else
            	{
            		String[] messages = { this.wordingTypeListPanel.parentDialog.bundle.getMessage("ccFrame.duplicateRecord1") };
        			Dialogs.showMessage(this.wordingTypeListPanel.owner, 
    					this.wordingTypeListPanel.parentDialog.bundle.getMessage("categoryFrame.iCategory"), 
    					this.wordingTypeListPanel.parentDialog.bundle.getMessage("categoryFrame.iCategory"), 
    					messages, null);
            	}

    			// Commit runs in both branches; after a duplicate, nothing was written.
    			cnn.commit();			
	        }
			catch (SQLException se)
			{
			} 
			catch (DatabaseException de) 
			{
			}
	        
	        // This sits outside the try, so the list reloads even when opening the database, the
	        // id lookup or the insert threw.
	        this.wordingTypeListPanel.refresh();
		}
    }
    
    AddWordingListener(WordingListPanel wordingTypeListPanel)
    {
        super();
        this.wordingTypeListPanel = wordingTypeListPanel;
    }
}
