package com.garsazo.loaderhelper;

/**
 * Entry point the loader calls once the application jar is on the class path.
 */
public interface LoaderHelper {
	/**
	 * Starts the application with the command-line arguments the loader hands over.
	 */
	void launch(String[] args);
}
