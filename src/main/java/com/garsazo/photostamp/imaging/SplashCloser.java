/*
 * Closes the splash window and brings up the main frame on screen, maximized or at a given size.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Frame;

import javax.swing.JFrame;

final class SplashCloser implements Runnable
{
    private SplashWindow splash;
    private final String windowState;
    private final JFrame frame;
    private final int width;
    private final int height;

    SplashCloser( SplashWindow splash, String windowState, JFrame frame, int width, int height )
    {
        this.splash = splash;
        this.windowState = windowState;
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    public final void run()
    {
        splash.setVisible( false );

        if ( windowState.equalsIgnoreCase( "MAX" ))
		{
            frame.setExtendedState( Frame.MAXIMIZED_BOTH );
		}

        frame.setVisible( true );

        // A zero or negative dimension keeps the frame's current size.
        if ( width > 0 && height > 0 )
        {  
            frame.setSize( width, height );
            if ( ! windowState.equalsIgnoreCase( "MAX" ) )
            {
                // Centres the frame on the screen: a 1920-pixel-wide screen and an 800-pixel-wide
                // frame give x = 960 - 400 = 560.
                frame.setLocation
                (
                    ( splash.getToolkit().getScreenSize().width / 2 ) - ( frame.getWidth() / 2 ),
                    ( splash.getToolkit().getScreenSize().height / 2 ) - ( frame.getHeight() / 2 )
                );
            }
        }

        // Disposed only after the frame is visible, so some window is on screen the whole time.
        splash.dispose();
    }
}
