/*
 * Modal dialog that lists the stored wording records in one of two modes, chosen by constructor.
 * The two-argument form gives an editing view with add, edit and delete buttons and a single Close
 * button. The three-argument form sets loadMode, allows only single selection, and adds a load
 * button that confirms the chosen record. buildAndShow loads the records, builds a
 * WordingListPanel, sizes and shows the dialog, and blocks until it closes. Callers then read
 * isConfirmed and selectedWordings.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.Record;

public final class WordingDialog extends JDialog
{
	private JFrame owner;
	/**
	 * The panel and the listeners read their message strings from this bundle.
	 */
	Messages bundle;
	JButton loadButton;
	/**
	 * Set only by the three-argument constructor; it decides which buttons appear and the list's
	 * selection mode.
	 */
	boolean loadMode = false;
	private ActionListener closeListener;
	/**
	 * Only the load button's listener sets this to true; every other way of closing leaves it
	 * false.
	 */
	boolean confirmed = false;
	/**
	 * Filled by SelectionListener with the records chosen in the list; it stays null until the
	 * first selection event.
	 */
	Record[] selectedWordings;

	public final void buildAndShow()
	{
		// If opening the database or loading the records throws, the error is printed and the
		// dialog is never shown.
		try (Connection cnn = ImageStamper.openDatabase())
		{
	    	setTitle(bundle.getMessage("wordingFrame.wording"));

	    	ArrayList wordings = Record.loadRecords(cnn);
	    	WordingListPanel listPanel = new WordingListPanel(this, 
                owner, wordings);  	

	    	// The add, edit and delete bar appears only in edit mode.
	    	if (!loadMode)
	    	{
	        	getContentPane().add(listPanel.createButtonPanel(), BorderLayout.NORTH);	    		
	    	}
	    	
	    	getContentPane().add(listPanel.createListPanel(), BorderLayout.CENTER);

	        if (loadMode)
	        {
	            loadButton.setIcon(IconLoader.loadIcon("images/ok16.png"));              
	            loadButton.addActionListener(new ConfirmListener2(this));
	            JButton closeButton = new JButton(this.bundle.getMessage("button.close"));
	            closeButton.setIcon(IconLoader.loadIcon("images/close16.png"));
	            closeButton.addActionListener(closeListener);
	            getContentPane().add(WordingDao.createButtonPanel(loadButton, closeButton), BorderLayout.SOUTH);	    		
	        }
	        else
	        {
	            JButton closeButton = new JButton(this.bundle.getMessage("button.close"));
	            closeButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
	            closeButton.addActionListener(closeListener);
	            getContentPane().add(WordingDao.createButtonPanel(closeButton), BorderLayout.SOUTH);	    		
	        }

	        pack();
	        
	    	// Adds 20 pixels to the packed width, then caps the width at the screen width minus 20
	    	// and the height at the screen height minus 30. On a 1280-pixel-wide screen, a packed
	    	// width of 1300 becomes 1320 and is then capped to 1260.
	    	int width = this.getWidth() + 20;
	    	int height = this.getHeight();
	    	
	    	if (width > Toolkit.getDefaultToolkit().getScreenSize().width - 20)
	    	{
	    		width = Toolkit.getDefaultToolkit().getScreenSize().width - 20;
	    	}

	    	if (height > Toolkit.getDefaultToolkit().getScreenSize().height - 30)
	    	{
	    		height = Toolkit.getDefaultToolkit().getScreenSize().height - 30;
	    	}

	    	setBounds(0, 0, width, height);
	    	this.setResizable(true);
	    	this.setLocation(owner.getToolkit().getScreenSize().width / 2 - (owner.getWidth() / 2),
	    		owner.getToolkit().getScreenSize().height / 2 - (owner.getHeight() / 2));  	
	        this.setLocationRelativeTo(owner);	        
	        // The dialog is modal, so this blocks until it is disposed.
	        this.setVisible(true);
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		catch (DatabaseException de)
		{
			de.printStackTrace();
		}
	}	
	
	public final boolean isConfirmed()
	{
		return confirmed;
	}


	public WordingDialog(JFrame owner, Messages bundle) 
	{
		// Make the dialog modal
		super(owner, "", true);

		// Define escape/cancel key action
        JRootPane rootPane = getRootPane();
        InputMap inputMap = 
            rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            "escape");        
        rootPane.getActionMap().put("escape", new EscapeCloseAction3(this));

		// Add action listener for this dialog's Close button
        closeListener = new CloseDialogListener(this);

        // save params 
        this.owner = owner;
        this.bundle = bundle;
	}
	
	public WordingDialog(JFrame owner, Messages bundle, boolean load)
	{
		// Make the dialog modal
		super(owner, "", true);

		// Define escape/cancel key action
        JRootPane rootPane = getRootPane();
        InputMap inputMap = 
            rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            "escape");        
        // In load mode, Escape and Close only dispose the dialog, so confirmed stays false unless
        // the load button was used.
        rootPane.getActionMap().put("escape", new CloseDialogKeyAction(this));

		// Add action listener for this dialog's Close button
        closeListener = new CancelDialogListener(this);

        // save params 
        this.owner = owner;
        this.bundle = bundle;
        loadMode = true;
        loadButton = new JButton(this.bundle.getMessage("button.loadToDoc"));		
	}
}
