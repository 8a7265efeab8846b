/*
 * Modal dialog that asks for one line of wording text, optionally prefilled. Callers must call
 * buildAndShow after construction; it lays out the field and buttons and blocks until the dialog
 * is disposed. Save runs confirm, which accepts only non-blank input, stores it trimmed and
 * closes. Cancel or Escape closes with confirmed false. Callers then read isConfirmed and getText.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.FormLayout2;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;

final class TextEntryDialog extends JDialog
{
	private JFrame owner;
	private ActionListener saveListener = new SaveListener3(this);
	private ActionListener cancelListener = new CancelListener6(this);
	private Messages bundle;
	/**
	 * Package-visible so the cancel listener and the escape action can clear it; the constructor
	 * sets it to false.
	 */
	boolean confirmed;
    private JTextField textField;
	/**
	 * Starts as the prefill text and is replaced by the trimmed input only when confirm succeeds,
	 * so after a cancel getText returns the original value.
	 */
	private String text;
	
	final void buildAndShow()
	{	
    	setTitle(this.bundle.getMessage("wordingFrame.wording"));
        JPanel pane = new JPanel(new FormLayout2());
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pane.add(new JLabel(this.bundle.getMessage("wordingFrame.wording")));
        this.textField = new JTextField(20);
        this.textField.setText(this.text);
        pane.add(this.textField);
        this.getContentPane().add(pane, BorderLayout.CENTER);
        JButton saveButton = new JButton(this.bundle.getMessage("button.save"));
        saveButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
        saveButton.addActionListener(this.saveListener);        
        JButton cancelButton = new JButton(this.bundle.getMessage("button.cancel"));
        cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
        cancelButton.addActionListener(this.cancelListener);
        this.getContentPane().add(WordingDao.createButtonPanel(saveButton, cancelButton), BorderLayout.SOUTH);
        this.pack();
        this.setResizable(false);
        // Centers the dialog from the screen and owner sizes; setLocationRelativeTo on the next
        // line then sets the final position relative to the owner.
        this.setLocation(owner.getToolkit().getScreenSize().width / 2 - (owner.getWidth() / 2),
            owner.getToolkit().getScreenSize().height / 2 - (owner.getHeight() / 2));  	
        this.setLocationRelativeTo(owner);	        
        
        // The dialog is modal, so this blocks until dispose is called.
        this.setVisible(true);
	}
	
	public final boolean isConfirmed()
	{
		return this.confirmed;
	}
	
	final void confirm()
	{
		// Input made only of spaces counts as empty. The message is shown and the dialog stays
		// open for another try.
		if (this.textField.getText().trim().length() == 0)
		{
			String[] messages = { this.bundle.getMessage("categoryFrame.categoryRequired") };
			Dialogs.showMessage(this.owner, this.bundle.getMessage("categoryFrame.categoryRequired"), 
				this.bundle.getMessage("categoryFrame.categoryRequired"), messages, null);
			this.confirmed = false;
			return;
		}
		
		try
		{
			// The input is stored trimmed, so "  Draft " becomes "Draft" and matches an existing
			// "Draft" in the duplicate checks.
			this.text = this.textField.getText().trim();
			this.confirmed = true;
			this.dispose();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
	}
	
	public final String getText()
	{
		return this.text;
	}

	TextEntryDialog(WordingDialog wordingDialog, JFrame owner, Messages bundle) 
	{
		// Starts with an empty field, as the add action uses it.
		this(wordingDialog, owner, bundle, "");
	}
	
	TextEntryDialog(WordingDialog wordingDialog, JFrame owner, Messages bundle, String text) 
	{
		// Make the dialog modal
		super(owner, "", true);

		// Define escape/cancel key action
        JRootPane rootPane = getRootPane();
        InputMap inputMap = 
            rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Escape is bound on the root pane for whenever focus is inside the dialog, so it also
        // works while the text field has focus.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            "escape");        
        rootPane.getActionMap().put("escape", new EscapeCancelAction(this));

        this.confirmed = false;
        
        // save params 
        this.owner = owner;
        this.bundle = bundle;
        this.text = text;
	}
}
