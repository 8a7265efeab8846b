/*
 * Holds the wording records shown by a WordingDialog and builds its parts: a hint with add, edit
 * and delete buttons, and a scrolling list of the records. The listeners created here share this
 * panel's fields. They read the owner frame, the parent dialog and selectedIndex, change wordings,
 * and then call refresh, which reloads the records from the database and resets the list data.
 */
package com.garsazo.photostamp.app;

import com.xduke.xswing.DataTipManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.SpeedScrollPane;
import com.garsazo.photostamp.update.Record;

final class WordingListPanel extends JPanel
{
	JFrame owner;
	/**
	 * Records as loaded from the database. refresh replaces this list, so listeners must read the
	 * field again rather than keep a reference to it.
	 */
	ArrayList wordings;
	final JList wordingList = new JList();
	WordingDialog parentDialog;
	/**
	 * Copy of wordings given to the JList; it is cleared and refilled on refresh.
	 */
	private Vector listData;
	/**
	 * Lowest selected row as stored by SelectionListener; -1 before any selection.
	 */
	int selectedIndex;
	/**
	 * Created in the constructor rather than in createButtonPanel, so it exists even in load mode,
	 * where the button panel is never built.
	 */
	JButton editButton;

	final JPanel createButtonPanel()
	{
		JPanel result = new JPanel();
		result.setLayout(new BoxLayout(result, BoxLayout.PAGE_AXIS));
		result.add(ImageStamper.createHintPanel("textMesg.wording"));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));

		JButton addWordingButton = new JButton(IconLoader.loadIcon("images/more24.png"));
		addWordingButton.setToolTipText(this.parentDialog.bundle.getMessage("tip.addWording"));
		addWordingButton.setSize(20, 20);
		addWordingButton.setMargin(new Insets(0, 0, 0, 0));
		addWordingButton.addActionListener(new AddWordingListener(this));
		buttonPanel.add(addWordingButton);

		this.editButton.setToolTipText(this.parentDialog.bundle.getMessage("tip.editWording"));
		this.editButton.setSize(20, 20);
		this.editButton.setMargin(new Insets(0, 0, 0, 0));
		this.editButton.addActionListener(new EditWordingListener(this));
		buttonPanel.add(this.editButton);

		JButton deleteButton = new JButton(IconLoader.loadIcon("images/less24.png"));
		deleteButton.setToolTipText(this.parentDialog.bundle.getMessage("tip.removeWording"));
		deleteButton.setSize(20, 20);
		deleteButton.setMargin(new Insets(0, 0, 0, 0));
		deleteButton.addActionListener(new DeleteWordingListener(this));
		buttonPanel.add(deleteButton);
		result.add(buttonPanel);
		
		return result;
	}

	final SpeedScrollPane createListPanel()
	{
		// Each call starts a new Vector and fills it from wordings in list order.
		this.listData = new Vector();

		for (Iterator iter = this.wordings.iterator(); iter.hasNext(); )
		{
			this.listData.add((Record) iter.next());
		}

		DataTipManager.get().register(this.wordingList);
		this.wordingList.setListData(this.listData);
		this.wordingList.setFixedCellWidth(300);
		
		// Load mode allows a single row. Edit mode keeps the JList default multiple-interval
		// selection, so several rows can be chosen for delete.
		if (this.parentDialog.loadMode)
		{
			this.wordingList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

		this.wordingList.setBackground(Color.WHITE);
		// SelectionListener keeps parentDialog.selectedWordings and selectedIndex in step with the
		// list; DoubleClickListener also receives this panel.
		this.wordingList.addListSelectionListener(new SelectionListener(this));
		this.wordingList.addMouseListener(new DoubleClickListener(this));

		SpeedScrollPane result = new SpeedScrollPane(this.wordingList);
		result.setPreferredSize(new Dimension(350, 400));
		
		return result;
	}

	final void refresh()
	{
		// If the load throws, the error is printed and the list is rebuilt from the previous
		// wordings.
		try (Connection cnn = ImageStamper.openDatabase())
		{
			this.wordings = Record.loadRecords(cnn);
		}
		catch (DatabaseException e1) 
		{
			e1.printStackTrace();
		}
    	catch (SQLException se)
    	{
    		se.printStackTrace();
    	}

		this.listData.clear();

		for (Iterator iter = this.wordings.iterator(); iter.hasNext(); )
		{
			this.listData.add((Record) iter.next());
		}

		// setListData is called again with the same Vector, so the JList rebuilds its model from
		// the new contents.
		this.wordingList.setListData(this.listData);
		this.repaint();
	}

	WordingListPanel(WordingDialog wordingDialog, JFrame owner, ArrayList wordings)
	{
		super();
		this.parentDialog = wordingDialog;
		// -1 marks no selection until SelectionListener runs.
		this.selectedIndex = -1;

		this.listData = new Vector();
		this.owner = owner;
		this.wordings = wordings;
		this.editButton = new JButton(IconLoader.loadIcon("images/writeDocument24.png"));		
	} 
}
