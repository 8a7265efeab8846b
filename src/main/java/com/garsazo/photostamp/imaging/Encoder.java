package com.garsazo.photostamp.imaging;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Makes a value safe inside a URL query.
 */
public final class Encoder
{
    public final String encode( String value )
    {
        // This is form encoding: a space becomes "+", and "é" becomes "%C3%A9".
        return URLEncoder.encode( value, StandardCharsets.UTF_8 );
    }
}
