/*
 * Runnable that has UsageTracker open the order page, ignoring its dispatcher argument.
 */
package com.garsazo.photostamp.app;

final class OrderOpener implements Runnable {	

	OrderOpener(ActionDispatcher dispatcher) {		
	}

	public final void run() {
		UsageTracker.openOrderPage("software", "menubar", "inhouse");
	}
	
}
