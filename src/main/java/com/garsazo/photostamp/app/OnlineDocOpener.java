/*
 * Runnable that opens a fixed online documentation page, ignoring its dispatcher argument.
 */
package com.garsazo.photostamp.app;

final class OnlineDocOpener implements Runnable {	

	OnlineDocOpener(ActionDispatcher dispatcher) {		
	}

	public final void run() {
		ImageStamper.openUrl("https://www.vendor.example/photox/doc/");
	}
	
}
