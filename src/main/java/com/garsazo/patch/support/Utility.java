package com.garsazo.patch.support;

public class Utility {
	public static boolean isMac() {
		return System.getProperty("os.name").toLowerCase().startsWith("mac");
	}

	/**
	 * Replaces every occurrence of the literal text from with to.
	 */
	public static String strReplaceAll(String s, String from, String to) {
		// String.replace is literal, so regex characters in from need no escaping.
		return s.replace(from, to);
	}
}
