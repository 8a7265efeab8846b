package com.garsazo.photostamp.imaging;

/**
 * This class represents a database exception.
 */
public final class DatabaseException extends BaseException
{
    /**
     * Constructs a DatabaseException.
     */
    public DatabaseException() 
    {      
        super();
    }
    
    /**
     * Constructs a DatabaseException with a nested exception.
     * @param t The nested exception.
     */
    public DatabaseException( Throwable t )
    {
        // The nested exception keeps the original cause, such as an SQLException.
        super( t );
    }
}
