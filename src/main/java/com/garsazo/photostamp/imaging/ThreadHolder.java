/*
 * Holds the task's thread; the synchronized methods make clearing it from the worker thread
 * visible to callers of start().
 */
package com.garsazo.photostamp.imaging;

final class ThreadHolder
{
	private Thread thread;

	final synchronized Thread getThread()
	{
		return thread;
	}
	
	final synchronized void clearThread()
	{
		this.thread = null;
	}
	
    ThreadHolder ( Thread thread )
    {
    	this.thread = thread;
    }
}
