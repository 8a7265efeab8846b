/*
 * Runnable that opens a contact dialog owned by the dispatcher's frame, using the frame's
 * messages.
 */
package com.garsazo.photostamp.app;

/**
 * 
 * Shows contact dialog.
 *
 */
final class ContactAction implements Runnable {
	private ActionDispatcher dispatcher;

	ContactAction(ActionDispatcher dispatcher) {
		super();
		this.dispatcher = dispatcher;
	}

	public final void run() {
		ContactDialog dialog = new ContactDialog(dispatcher.frame, dispatcher.frame.messages);		
		dialog.setVisible(true);		
	}
}
