package com.garsazo.photostamp.imaging;

import javax.swing.JFrame;
import javax.swing.JWindow;

/**
 * This is the initial splash window. A background thread closes it, shows the
 * main frame and then the startup dialogs.
 */
public final class SplashWindow extends JWindow
{
    public SplashWindow
    ( 
    	Messages resources,
        JFrame owner,
        JFrame mainFrame,
        String windowState, 
        int width,
        int height
    )
    {
        // The frame passed here is the splash window's owner, which need not be the main frame
        // shown later.
        super( owner );

        SplashCloser task = new SplashCloser( this, windowState, mainFrame, width, height );
        StartupTask startupTask = new StartupTask( this, task, mainFrame, resources );
		
		// The splash is shown before the startup thread starts, so it is on screen while the main
		// frame is prepared.
		setVisible( true );
        
        Thread t = new Thread( startupTask, "SplashThread" );
    	t.start();
    }
}
