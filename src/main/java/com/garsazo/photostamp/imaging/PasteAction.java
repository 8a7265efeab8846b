package com.garsazo.photostamp.imaging;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * An action that pastes from the system clipboard into a text component.
 */
final class PasteAction extends AbstractAction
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
    public PasteAction( PopupEventQueue resources, JTextComponent textComponent )
    {
    	// The menu label comes from the message bundle under the key "menu.paste".
    	super( resources.messages.getMessage( "menu.paste" ));
    	
    	this.textComponent = textComponent;
    }

    /***
     * An action has been performed.
     * @param event
     */
    public final void actionPerformed( ActionEvent event )
    {
    	textComponent.paste();
    }

    /**
     * Enabled only if the text component is editable and enabled and the clipboard holds text.
     */
    public final boolean isEnabled()
    {
        if ( textComponent.isEditable() && textComponent.isEnabled() )
        {
        	// The system clipboard is only queried when the component could accept a paste, so
        	// disabled or read-only fields never touch it.
        	Toolkit toolkit = Toolkit.getDefaultToolkit();
        	Clipboard clipboard = toolkit.getSystemClipboard();
        	// The clipboard may be empty, in which case contents is null.
        	Transferable contents = clipboard.getContents( this );
        	
    		// Only plain string content enables paste; images or file lists leave the action
    		// disabled.
    		return contents != null && contents.isDataFlavorSupported( DataFlavor.stringFlavor ); 
        }
        else
        {
            return false;
        }
    }
}
