package com.garsazo.photostamp.imaging;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Popup menu action that selects all text in one text component.
 */
final class SelectAllAction extends AbstractAction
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
    public SelectAllAction( PopupEventQueue resources, JTextComponent textComponent )
    {
    	super( resources.messages.getMessage( "menu.selectAll" ));

    	this.textComponent = textComponent;
    }

    /***
     * An action has been performed.
     * @param event
     */
    public final void actionPerformed( ActionEvent event )
    {
    	textComponent.selectAll();
    }

    /**
     * Returns the enabled status of this action.
     */
    public final boolean isEnabled()
    {
		// Select all is offered only when the component is enabled and holds at least one
		// character.
		if ( textComponent.isEnabled() && textComponent.getText().length() > 0 )
		{
		    return true;
		}
		else
		{
		    return false;
		}
    }
}
