package com.garsazo.photostamp.imaging;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.garsazo.photostamp.app.MainFrame;

/**
 * This class is for obtaining messages in the selected language.
 */
public final class Messages 
{
	/**
	 * Language code of the messages, for example "en".
	 */
	private String language;
	
	/**
	 * Zero-argument constructor which uses the MainFrame language.
	 */
	public Messages()
	{
		this.language = MainFrame.language;
	}

	/**
	 * Constructor which takes a language code.
	 * @param language - language code; if empty, the system language is used
	 */
	public Messages( final String language )
	{
		// An empty code means the JVM's user.language is used; a null code throws.
		if ( language.length() == 0 ) 
		{
			this.language = System.getProperty( "user.language" );
		}
		else 
		{
			this.language = language;
		}
	}
	
	/**
	 * Formats the string by replacing the numbered markup elements in the string
	 * with the corresponding string.
	 * @param messageId - a string representing the message
	 * @param elements - the replacement parameters
	 * @return - a string in the selected language
	 */
	public final String format( final String messageId, String[] elements )
	{
		String result = getMessage( messageId );
        for( int inx = 0; inx < elements.length; inx++ )
        {
        	// Placeholders are numbered from 1, so elements[0] replaces "{1}".
        	result = PlatformUtil.replace( result, "{" + (inx+1) + "}", elements[inx] );
        }

        return result;
	}
	   
	/**
	 * Looks up a message for the selected language, falling back to English
	 * @param messageId - a string representing the message
	 * @return - a string in the selected language
	 */
	public final String getMessage( final String messageId )
	{
		String result = "";

		try 
		{
			// The bundle is looked up again on every call, using the current language.
			ResourceBundle bundle = ResourceBundle.getBundle( "com.garsazo.photostamp.support.resources.Resources", new Locale( language ));
			result = bundle.getString( messageId );
		} 
		catch( MissingResourceException missingResource )
		{
			// When the key is missing for the current language, the English bundle is tried; if it
			// is missing there too, an empty string is returned.
			System.out.println( "Missing: " + messageId );
			try 
			{
				ResourceBundle bundle = ResourceBundle.getBundle( "com.garsazo.photostamp.support.resources.Resources", new Locale( "en" ));
				result = bundle.getString( messageId );
			}
			catch( Exception exe )
			{
			}
		}

		return result;
	}

	/**
	 * Gets the language code
	 * @return String
	 */
    public final String getLanguage()
    {
        return language;
    }
    
    /**
	 * Gets the preferred font
	 * @return String
	 */
    public final String getFontName()
    {
        // Only English gets a named font; other languages get an empty name and fall back to the
        // default.
        if ( language.equalsIgnoreCase( "en" ))
		{
	        return "Arial";
		}
        else 
        {
	        return "";
        }
    }

    /**
     * Sets the language code
     */
    public final void setLanguage( final String language ) 
    {
        this.language = language;
    }
}
