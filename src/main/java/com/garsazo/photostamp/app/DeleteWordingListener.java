/*
 * Handles the remove button. After a yes in a confirmation dialog, it deletes every selected
 * record through WordingDao on one connection and commits. It then removes one entry from the
 * panel's in-memory list and refreshes the panel from the database.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.Record;

final class DeleteWordingListener implements ActionListener
{
    private WordingListPanel wordingTypeListPanel;

    
    public final void actionPerformed(ActionEvent ae) 
	{
    	// Nothing happens when there is no selection or when the first selected record prints as
    	// empty text.
    	if (this.wordingTypeListPanel.parentDialog.selectedWordings == null ||
        	this.wordingTypeListPanel.parentDialog.selectedWordings.length == 0 ||
        	this.wordingTypeListPanel.parentDialog.selectedWordings[0].toString().length() <= 0)
    	{
    		return;
    	}    	

	  	ConfirmDialog confirmDialog = new ConfirmDialog(
			this.wordingTypeListPanel.owner, 
			this.wordingTypeListPanel.parentDialog.bundle,
			this.wordingTypeListPanel.parentDialog.bundle.getMessage("wordingFrame.deleteWordingConfirmation"),
			this.wordingTypeListPanel.parentDialog.bundle.getMessage("wordingFrame.confirmation"));

		// Any answer other than yes leaves the database and the list unchanged.
		if (confirmDialog.confirm() == JOptionPane.YES_OPTION)
		{	
        	try (Connection cnn = ImageStamper.openDatabase())
        	{

        		for (int i = 0; i < this.wordingTypeListPanel.parentDialog.selectedWordings.length; i++)
        		{
			        Record wording = this.wordingTypeListPanel.parentDialog.selectedWordings[i];
					WordingDao wd = new WordingDao();
        			wd.deleteWording(cnn, wording);
        		}

        		cnn.commit();	            
            }
        	catch (SQLException se)
    		{
    		} 
			catch (DatabaseException e)
			{
			} 
			
			// Removes the entry at the index stored by SelectionListener, which is the lowest
			// selected row.
			this.wordingTypeListPanel.wordings.remove(this.wordingTypeListPanel.selectedIndex);
			
			// An emptied list gets one blank Record, so it never has zero elements before refresh
			// replaces it.
			if (this.wordingTypeListPanel.wordings.size() == 0)
			{
				this.wordingTypeListPanel.wordings.add(new Record());
			}
			
			this.wordingTypeListPanel.refresh();
		}
    }

    DeleteWordingListener(WordingListPanel wordingTypeListPanel)
    {
        super();
        this.wordingTypeListPanel = wordingTypeListPanel;
    }
}
