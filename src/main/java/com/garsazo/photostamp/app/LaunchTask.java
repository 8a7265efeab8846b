package com.garsazo.photostamp.app;

import java.awt.SplashScreen;

/**
 * Runs the program's startup on the event thread.
 */
final class LaunchTask implements Runnable {

	private final MainLauncher launcher;
	private final String[] args;

	LaunchTask(MainLauncher launcher, String[] args) {
		this.launcher = launcher;
		this.args = args;
	}

	/**
	 * When the JVM shows a splash screen (-splash), the progress bar is drawn along its bottom.
	 */
	@Override
	public final void run() {
		SplashScreen splash = SplashScreen.getSplashScreen();
		if (splash != null) {
			// Without -splash, getSplashScreen returns null, these statics stay unset and startup
			// runs anyway.
			MainLauncher.splashScreen = splash;
			MainLauncher.splashGraphics = splash.createGraphics();
			MainLauncher.splashWidth = splash.getSize().width;
			// The bar sits 3 pixels above the lower edge. For example, a 400-pixel-high splash
			// gives y=397.
			MainLauncher.splashY = splash.getSize().height - 3;
			MainLauncher.splashVisible = true;
		}
		launcher.startup(args);
	}
}
