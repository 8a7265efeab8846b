package com.garsazo.patch.support;

import javax.swing.ImageIcon;

/**
 * Loads icons from the class path.
 */
public class IconFactory {
	/**
	 * @param path class path of the image, for example "images/icon.png"
	 */
	public static ImageIcon getIcon(String path) {
		// getResource returns null for a missing path, and ImageIcon(URL) then throws
		// NullPointerException.
		return new ImageIcon(IconFactory.class.getClassLoader().getResource(path));
	}
}
