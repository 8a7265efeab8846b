/*
 * Worker body for AsyncTask: it computes, releases the thread, then posts a follow-up to the event
 * dispatch thread.
 */
package com.garsazo.photostamp.imaging;

import javax.swing.SwingUtilities;

final class TaskRunnable implements Runnable
{
    private AsyncTask owner;
    private final Runnable post;

    TaskRunnable( AsyncTask owner, Runnable post )
    {
        this.owner = owner;
        this.post = post;
    }

    public final void run()
    {
    	try
    	{
    		owner.compute();
    	}
    	finally
    	{
    		// Runs even if compute() throws, so start() never restarts a finished thread.
    		owner.threadHolder.clearThread();
    	}
    	// Reached only when compute() returns normally.
    	SwingUtilities.invokeLater( post );
    }
}
