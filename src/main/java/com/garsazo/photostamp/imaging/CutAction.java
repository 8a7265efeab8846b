package com.garsazo.photostamp.imaging;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Popup menu action that cuts the selected text of one text component.
 */
final class CutAction extends AbstractAction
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
    public CutAction( PopupEventQueue resources, JTextComponent textComponent )
    {
    	super( resources.messages.getMessage( "menu.cut" ));
    	this.textComponent = textComponent;
    }

    /***
     * An action has been performed.
     * @param event
     */
    public final void actionPerformed( ActionEvent event )
    {
    	textComponent.cut();
    }

    /**
     * Returns the enabled status of this action.
     */
    public final boolean isEnabled()
    {
		// Cutting changes the text, so unlike copy it also requires the component to be editable,
		// as well as enabled with a selection.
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
