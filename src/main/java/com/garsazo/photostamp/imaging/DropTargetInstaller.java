/*
 * Registers itself as the list's drop target for copy drops and hands each dropped file list, as
 * an array, to the listener.
 */
package com.garsazo.photostamp.imaging;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import javax.swing.JList;

/**
 * Makes a list accept files dropped from the file manager.
 */
public final class DropTargetInstaller extends DropTargetAdapter
{
    private final FileDropListener listener;

    public DropTargetInstaller( JList<?> list, FileDropListener listener )
    {
        this.listener = listener;
        new DropTarget( list, DnDConstants.ACTION_COPY, this, true );
    }

    @Override
    public final void drop( DropTargetDropEvent event )
    {
        if ( !event.isDataFlavorSupported( DataFlavor.javaFileListFlavor ) )
        {
            // Anything that is not a file list, such as dragged text, is refused before any data
            // is read.
            event.rejectDrop();
            return;
        }
        // The drop has to be accepted before its transfer data may be read.
        event.acceptDrop( DnDConstants.ACTION_COPY );
        try
        {
            List<?> files = (List<?>) event.getTransferable().getTransferData( DataFlavor.javaFileListFlavor );
            listener.filesDropped( files.toArray( new File[0] ) );
            event.dropComplete( true );
        }
        catch ( Exception e )
        {
            // A failed read or an exception from the listener is reported to the source as a
            // failed drop.
            e.printStackTrace();
            event.dropComplete( false );
        }
    }
}
