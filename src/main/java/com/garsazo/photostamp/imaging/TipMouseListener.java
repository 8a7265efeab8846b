package com.garsazo.photostamp.imaging;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.ToolTipManager;

/**
 * Shows a tip on a label at once while the mouse is over it.
 */
public final class TipMouseListener extends MouseAdapter
{
    private final JLabel label;
    private final String tip;

    public TipMouseListener( JLabel label, String tip )
    {
        this.label = label;
        this.tip = tip;
    }

    @Override
    public final void mouseEntered( MouseEvent e )
    {
        label.setToolTipText( tip );
        // Setting the tip registers the label with the shared manager only after this enter event
        // has been delivered, so forwarding the event lets the manager see this entry.
        ToolTipManager.sharedInstance().mouseEntered( e );
    }
}
