package com.garsazo.photostamp.imaging;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Popup menu action that removes the selected text without touching the clipboard.
 */
final class DeleteAction extends AbstractAction
{
	/**
	 * The text component.
	 */
	private JTextComponent textComponent;
	
	/**
	 * Constructor.
	 * @param resources
	 * @param textComponent
	 */
    public DeleteAction( PopupEventQueue resources, JTextComponent textComponent )
    {
    	super( resources.messages.getMessage( "menu.delete" ));
    	
    	this.textComponent = textComponent;
    }

    /***
     * An action has been performed.
     * @param event
     */
    public final void actionPerformed( ActionEvent event )
    {
    	// Replacing the selection with null deletes the selected text.
    	textComponent.replaceSelection( null );
    }

    /**
     * Returns the enabled status of this action.
     */
    public final boolean isEnabled()
    {
		// Uses the same rule as cut: the component must be editable and enabled, and some text
		// must be selected.
		if ( textComponent.isEditable()  && textComponent.isEnabled() && textComponent.getSelectedText()!=null )
		{
		    return true;
		}
		else
		{
		    return false;
		}
    }
}
