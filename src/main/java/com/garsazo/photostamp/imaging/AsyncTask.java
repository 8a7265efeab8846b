/*
 * Runs a subclass's compute() on a dedicated background thread, and derives a hyphenated hardware
 * address string for the local host. The constructor builds a TaskRunnable around this task and a
 * NoOpRunnable, wraps them in a Thread, and keeps that thread in a ThreadHolder. The worker clears
 * the holder when it finishes, so start() launches the thread only while the holder still has it.
 */
package com.garsazo.photostamp.imaging;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

public abstract class AsyncTask
{
	ThreadHolder threadHolder;
	
	public abstract Object compute();
	
	public AsyncTask()
	{
        Runnable noOp = new NoOpRunnable( this );
		Runnable taskForThread = new TaskRunnable( this, noOp );
		Thread thread = new Thread( taskForThread );
		threadHolder = new ThreadHolder( thread );
	}
	
	public final void start()
	{
		Thread t = threadHolder.getThread();
		// A null thread means a previous run already finished and cleared the holder, so calling
		// start() again does nothing.
		if ( t != null )
		{
			t.start();
		}
	}
	
	public static String getMacAddress() throws IOException
	{
		String result = "01-56-D4-85-F8-99";
		try 
		{
			InetAddress inetAddr = InetAddress.getLocalHost();
		    NetworkInterface netInterface = NetworkInterface.getByInetAddress( inetAddr );
		    if ( netInterface != null )
		    {
		        byte[] hwAddr = netInterface.getHardwareAddress();
		        StringBuffer temp = new StringBuffer();
		        // Each byte becomes two hex digits: adding 256 forces a three-digit result whose
		        // leading '1' is dropped, so 0x0A gives 266, then "10a", then "0a", and finally
		        // "0A" after the uppercasing below.
		        for ( int i = 0; i < hwAddr.length; i++ ) 
		        {
		        	temp.append( Integer.toString( ( hwAddr[ i ] & 0xFF ) + 256, 16 ).substring( 1 ) );
		        }
		        result = temp.toString().toUpperCase();
		        // Expects twelve hex digits, six bytes, and splits them into pairs joined by
		        // hyphens.
		        result = result.substring( 0, 2 ) + "-" + 
		        		 result.substring( 2, 4 ) + "-" + 
		        		 result.substring( 4, 6 ) + "-" + 
		        		 result.substring( 6, 8 ) + "-" +
		        		 result.substring( 8, 10 ) + "-" + 
		        		 result.substring( 10, 12 );
		    }
	    }
		catch( UnknownHostException exe ) 
		{
			exe.printStackTrace();
		} 
		catch( SocketException exe ) 
		{
			exe.printStackTrace();
		}
		catch( Exception exe )
		{
			exe.printStackTrace();
		}
		// if for some reason you get an empty MAC address, substitute in a default one
		if ( result == null || result.trim().length() == 0 )
		{
			result = "01-56-D4-85-F8-99";
		}
		return result;
	}
}
