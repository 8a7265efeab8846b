package com.garsazo.photostamp.imaging;

/**
 * Base class of the application's checked exceptions.
 */
public class BaseException extends Exception
{
    public BaseException()
    {
        super();
    }

    /**
     * The message becomes the cause's toString, or null when there is no cause.
     */
    public BaseException( Throwable t )
    {
        super( t );
    }
}
