/*
 * On each selection event, copies the list's current selection into the parent dialog's
 * selectedWordings array. It also stores the lowest selected index in the panel, where the edit,
 * delete and load actions read it.
 */
package com.garsazo.photostamp.app;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.garsazo.photostamp.update.Record;

final class SelectionListener implements ListSelectionListener
{
	private WordingListPanel myWordingListPanel;

	/**
	 * valueChanged is called when a list selection event occurs
	 * @param evt ListSelectionEvent
	 */
	public final void valueChanged(ListSelectionEvent evt)
	{
		// An empty selection gives a zero-length array and an index of -1, which the edit and
		// delete guards treat as nothing selected.
		this.myWordingListPanel.parentDialog.selectedWordings = 
				new Record[this.myWordingListPanel.wordingList.getSelectedValuesList().toArray().length];
		
		for (int i = 0; i < this.myWordingListPanel.wordingList.getSelectedValuesList().toArray().length; i++)
		{
			this.myWordingListPanel.parentDialog.selectedWordings[i] = 
				(Record) this.myWordingListPanel.wordingList.getSelectedValuesList().toArray()[i];
		}
		
		this.myWordingListPanel.selectedIndex = this.myWordingListPanel.wordingList.getSelectedIndex();
	}

	SelectionListener(WordingListPanel wordingListPanel)
	{
		this.myWordingListPanel = wordingListPanel;
	}
}
