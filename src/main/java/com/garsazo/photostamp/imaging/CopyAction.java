package com.garsazo.photostamp.imaging;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Popup menu action that copies the selected text of one text component.
 */
final class CopyAction extends AbstractAction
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
    public CopyAction( PopupEventQueue resources, JTextComponent textComponent )
    {
    	// The menu label comes from the message bundle under the key "menu.copy".
    	super( resources.messages.getMessage( "menu.copy" ));

    	this.textComponent = textComponent;
    }

    /***
     * An action has been performed.
     * @param event
     */
    public final void actionPerformed( ActionEvent event )
    {
    	textComponent.copy();
    }

    /**
     * Returns the enabled status of this action.
     */
    public final boolean isEnabled()
    {
		// Copy is offered only when the component is enabled and has a selection; editability does
		// not matter, so read-only fields can still be copied.
		if ( textComponent.isEnabled() && textComponent.getSelectedText()!=null )
		{
		    return true;
		}
		else
		{
		    return false;
		}
    }
}
