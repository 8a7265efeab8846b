/*
 * Turns a key made of ':'- or '-'-separated parts into a code. It reorders the parts through a
 * fixed table, joins them, encrypts the result with ImageStamper.encrypt and uppercases it, then
 * maps every character that is not an ASCII letter or digit to a position-dependent substitute.
 */
package com.garsazo.photostamp.imaging;

import com.garsazo.photostamp.app.ImageStamper;

public class SerialFormatter
{
	/**
	 * Target slot for each part: part i goes to newParts[order[i]].
	 */
	public static final int[] order = { 3, 0, 2, 5, 4, 1 };
	/**
	 * Read from the package manifest; null when the classes are not loaded from a jar that
	 * declares them.
	 */
	public static String implementationTitle = SerialFormatter.class.getPackage().getImplementationTitle();
	public static String implementationVersion = SerialFormatter.class.getPackage().getImplementationVersion();
	
	/**
	 * Reorders the parts of a key separated by ':' or '-', encrypts it and replaces
	 * characters that are not letters or digits.
	 * @param key
	 * @return
	 */
	public static String formatKey( String key ) 
	{
		String[] parts = null;
		// ':' takes precedence; a key with neither separator returns null.
		if ( key.indexOf( ":" ) >= 0 )
		{
			parts = key.split( ":" );
		}
		else if ( key.indexOf( "-" ) >= 0 ) 
		{
			parts = key.split( "-" );
		}
		if ( parts == null ) 
		{
			return null;
		}
		String[] newParts = new String[ parts.length ];
		for ( int i = 0; i < parts.length && i < order.length ; i++) 
		{
			// For "A:B:C:D:E:F" this yields "B:F:C:A:E:D".
			newParts[ order[ i ] ] = parts[ i ];		
		}
		StringBuffer sb = new StringBuffer();
		for ( int i = 0; i < newParts.length; i++ ) 
		{
			sb.append( newParts[ i ] );
			if ( i != newParts.length - 1 ) 
			{
				sb.append( ":" );
			}
		}
		key = sb.toString();
		
		char[] result = null;
		try 
		{
			char[] source = ImageStamper.encrypt( PlatformUtil.replace( key, ":", "" )).toUpperCase().toCharArray();
			
			result = new char[ source.length ];
			for ( int i = 0; i < source.length; i++ ) 
			{
				// Keeps only '0'-'9', 'A'-'Z' and 'a'-'z'; anything else is replaced according to
				// its index modulo 3.
				if ( source[ i ] < '0' || source[ i ] > 'z' || ( source[ i ] > '9' && source[ i ] < 'A') || ( source[ i ] > 'Z' && source[ i ] < 'a' ))
				{
					if ( i % 3 == 0 )
					{
						result[ i ] = '0';
					}
					else if ( i % 3 == 1 )
					{
						result[ i ] = '-';
					}
					else if ( i % 3 == 2 )
					{
						result[ i ] = '1';
					}
				}
				else 
				{
					result[ i ] = source[ i ];
				}
			}
		}
		catch ( DatabaseException exe )
		{
			exe.printStackTrace();
		}
		
		// Null only when encryption threw DatabaseException.
		if ( result == null )
		{
			return null;
		}
		else
		{
			return new String( result );
		}
	}
}
