package com.garsazo.patch.support;

/**
 * Runs construct() on its own thread (the pattern of photostamp's AsyncTask, for the separate
 * upgrade program). start() does nothing once the task has finished, because the thread
 * reference is cleared then; access to it is synchronized for that reason.
 */
public abstract class SwingWorker {
	private Thread thread;

	/**
	 * This runs on the worker thread, and its return value is discarded.
	 */
	public abstract Object construct();

	public SwingWorker() {
		thread = new Thread(new Runnable() {
			public void run() {
				try {
					construct();
				} finally {
					// The reference is cleared in finally, so start() does nothing afterwards even
					// if construct() threw.
					clearThread();
				}
			}
		});
	}

	private synchronized Thread getThread() {
		return thread;
	}

	private synchronized void clearThread() {
		thread = null;
	}

	public final void start() {
		Thread t = getThread();
		if (t != null) {
			t.start();
		}
	}
}
