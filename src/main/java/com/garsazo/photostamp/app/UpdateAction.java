/*
 * Runnable that runs the frame's update check once the dispatcher has queued it.
 */
package com.garsazo.photostamp.app;

/**
 * 
 * Checks for updates.
 *
 */
final class UpdateAction implements Runnable {
	private ActionDispatcher dispatcher;

	UpdateAction(ActionDispatcher dispatcher) {
		super();
		this.dispatcher = dispatcher;
	}

	public final void run() {
		dispatcher.frame.checkUpdate();
	}
}
