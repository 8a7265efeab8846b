package com.garsazo.photostamp.imaging;

/**
 * Placeholder that runs after an AsyncTask and does nothing.
 */
final class NoOpRunnable implements Runnable
{
    private AsyncTask owner;

    NoOpRunnable( AsyncTask owner )
    {
        this.owner = owner;
    }
	
	public final void run()
    {
    	// nothing to do after the task
    }
}
