/*
 * Adds two log levels for console output, one value apart, placed just above INFO (800) at 853 and
 * 854, so they sort below WARNING.
 */
package com.garsazo.photostamp.imaging;

import java.util.logging.Level;

public final class ConsoleLevel extends Level
{
	public static Level stdout = new ConsoleLevel( "STDOUT", Level.INFO.intValue() + 53 );
	public static Level stderr = new ConsoleLevel( "STDERR", Level.INFO.intValue() + 54 );
	
	private ConsoleLevel( String name, int value )
	{
		super( name, value );
	}
}
