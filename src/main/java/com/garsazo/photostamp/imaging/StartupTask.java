/*
 * Runs the startup sequence after the splash: it shows the main frame, then optionally an update
 * dialog and a welcome wizard. The frame is shown first because invokeAndWait blocks until the
 * closer task has run on the event thread. A database flag and a user preference then decide which
 * dialogs appear.
 */
package com.garsazo.photostamp.imaging;

import com.garsazo.photostamp.app.ImageStamper;
import com.garsazo.photostamp.app.UpdateDialog;
import com.garsazo.photostamp.app.WelcomeDialog;
import com.garsazo.photostamp.update.ConfigEntry;

import java.sql.Connection;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

final class StartupTask implements Runnable
{
    private final Runnable task;
    private final JFrame frame;
    private final Messages resources;

    StartupTask( SplashWindow splash, Runnable task, JFrame frame, Messages resources )
    {
        this.task = task;
    	this.frame = frame;
    	this.resources = resources;
    }

    public final void run()
    {
    	try
    	{
    		// Waits until the closer task has finished on the event dispatch thread, so the frame
    		// is visible before any dialog opens.
    		SwingUtilities.invokeAndWait( task );

    		// skip welcome wizard if instructed not to show it
    		boolean showWizard = true;
    		// The connection is closed automatically. A DatabaseException from here is caught
    		// below and leaves showWizard true.
    		try ( Connection con = ImageStamper.openDatabase() )
    		{
    	      	ConfigEntry entry = new ConfigEntry();
    	    	entry.setKey( "SHOW_WIZARD" );
    	    	entry.create( con );
    	    	// Only the exact value "false" turns the wizard off.
    	    	if ( entry.getValue().equals( "false" ))
    	    	{
    	    		showWizard = false;
    	    	}
    		}
    		catch ( DatabaseException exe )
    		{
    			// ignore it
    		}
    		
    		// update dialog
    		Preferences prefs = Preferences.userRoot();
    		// An absent or empty preference parses as false; only "true", in any case, shows the
    		// dialog.
    		boolean hasUpdate = Boolean.valueOf( prefs.get( "U7191763697128775221", "" ) );
    		if ( hasUpdate )
    		{
        		UpdateDialog updateDialog = new UpdateDialog( frame, resources );
        		updateDialog.setVisible( true );

        		// don't tell user about this one again
        		prefs.put( "U7191763697128775221", "false" );
    		    // Records the manifest implementation title next to the cleared flag.
    		    prefs.put( "U7191763697128775221Rel", SerialFormatter.implementationTitle );
    		}
    		
    		if ( ! showWizard )
    		{
    			// Skips the welcome wizard but still allows the update dialog above.
    			return;
    		}
    		
    		// welcome wizard
    		WelcomeDialog welcomeDialog = new WelcomeDialog( frame, resources );
    		welcomeDialog.setVisible( true );
    	}
        catch ( Exception exe )
        {
            // Any failure, including one from invokeAndWait, ends the sequence and no further
            // dialogs are shown.
            exe.printStackTrace();
        }
    }
}
