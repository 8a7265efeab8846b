/*
 * Shows a brief always-on-top notice, with an info icon beside a message, in a small undecorated
 * window. The notice is built, shown, held for a fixed delay and then disposed, all inside run(),
 * so it only appears once the thread is started.
 */
package com.garsazo.photostamp.imaging;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * A thread that briefly displays a message with an info icon in a small window.
 */
public final class SplashThread extends Thread
{
	private JWindow window = new JWindow();
	private String message;
	private JFrame parent;
	/**
	 * How long the notice stays visible, in milliseconds.
	 */
	private int displayMillis = 2000;
	private JLabel messageLabel;
	/**
	 * Added to the label's default font size, so 12 becomes 19.
	 */
	private int fontSizeIncrease = 7;
	
    public SplashThread( JFrame parent, String message )
    {
        this.parent = parent;
        this.message = message;
    }
    
    public final void run()
    {
    	try
    	{
    		JPanel panel = new JPanel();
    		panel.setBorder( new CompoundBorder( new LineBorder( PlatformUtil.parseColor( "#BBBBBB" )), new EmptyBorder( 10, 15, 10, 15 )));
			messageLabel = new JLabel( message ); 
			messageLabel.setFont( new Font( messageLabel.getFont().getName(), Font.PLAIN, messageLabel.getFont().getSize() + fontSizeIncrease ));
    		JLabel iconLabel = new JLabel( IconLoader.loadIcon( "images/info32.png" ));
    		panel.add( iconLabel );
    		panel.add( Box.createHorizontalStrut( 5 ));
    		panel.add( messageLabel );
    		window.getContentPane().add( panel, BorderLayout.CENTER );
    		window.pack();
    		// Without a parent the window keeps its default location.
    		if ( parent != null ) 
    		{
                window.setLocationRelativeTo( parent );
    		}
    		window.setAlwaysOnTop( true );
    		window.setVisible( true );
    		// Blocks this thread, not the caller, while the notice is on screen.
    		Thread.sleep( displayMillis );
    		window.dispose();
    	}
    	catch( Exception exe ) 
    	{
    		exe.printStackTrace();
    	}
    }
}
