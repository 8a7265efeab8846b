package com.garsazo.photostamp.update;

import com.garsazo.photostamp.app.MainLauncher;
import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SerialFormatter;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;

/**
 * Holds a configuration entry and methods for accessing them.
 */
public final class ConfigEntry {
	private String key = "";
	private String value = "";

	/**
	 * Return the path for a specific directory.
	 * 
	 * @param directory	specify the directory for which the path must be retrieved.
	 * 
	 * @return the full path of the specified directory.
	 */
	public static String getPath(String directory) {
		String currentDir = System.getProperty("user.dir");
		// On a Mac, logging lives under the data directory rather than beside the application.
		if (PlatformUtil.isMac() && directory.equalsIgnoreCase("logging")) {
			return MainLauncher.dataDirectory + File.separator + directory + File.separator;
		}
		else if (PlatformUtil.isMac() && directory.equalsIgnoreCase("stockicon") && !SerialFormatter.implementationVersion.equalsIgnoreCase("CONSOLE")) {
			return getBundleResources() + File.separator + directory + File.separator;
		}
		else if (directory.equalsIgnoreCase("APP_PATH")) {
			return currentDir + File.separator;
		}
		else if (directory.equalsIgnoreCase("license.properties")) {
			return MainLauncher.dataDirectory + File.separator + directory;
		}
		else if (directory.equalsIgnoreCase("db") || directory.equalsIgnoreCase("temp") || directory.equalsIgnoreCase("resource")) {
			return MainLauncher.dataDirectory + File.separator + directory + File.separator;
		}
		else if (directory.equalsIgnoreCase("hlp") || directory.equalsIgnoreCase("qsg")) {
			String path = "";
			if (PlatformUtil.isMac()) {
				path = getBundleResources() + File.separator + directory + File.separator;
			}
			else {
				path =  currentDir + File.separator + directory + File.separator;	
			}
			return path;
		}
		else {
			return currentDir + File.separator + directory + File.separator;
		}
	}
  
	/**
	 * On a Mac the canonical working directory has "/Contents/Java" removed to reach the bundle
	 * root; for example "/Apps/X.app/Contents/Java" becomes "/Apps/X.app". Elsewhere this returns
	 * null, so the derived paths start with "null".
	 */
	private static String resolveAppRoot() {
		String cPath = "";
		if (PlatformUtil.isMac()) {
			try {
				cPath = new File(".").getCanonicalPath();
       			cPath = PlatformUtil.replace(cPath, "/Contents/Java", "");  
       		}
			catch (IOException e) {
				// On failure the empty string is returned, so the derived paths start at the
				// separator.
				e.printStackTrace();
			}
		}
		else {
			cPath = null;
		}
		return cPath;
	}
  
	private static String getBundleResources() {
		return resolveAppRoot() + File.separator + "Contents" + File.separator + "Resources";
	}
  
	/**
	 * Return the application base directory.
	 * 
	 * @return the full path of the base directory.
	 */
	public static String getBaseDir() {
		return resolveAppRoot();
	}
  
	/**
	 * Return the "Java" directory.
	 * 
	 * @return the full path for the "Java" directory.
	 */
	public static String getJavaDir() {
		return resolveAppRoot() + File.separator + "Contents" + File.separator + "Java";
	}
  
	/**
	 * Return the "Resources" directory.
	 * 
	 * @return the full path for the "Resources" directory.
	 */
	public static String getResourcesDir() {
		return resolveAppRoot() + File.separator + "Contents" + File.separator + "Resources";
	}
  
	/**
	 * Reads this entry from the CONFIG table, clearing the value first.
	 * 
	 * @param newConnection just a reference to the opened database connection.
	 * 
	 * @throws DatabaseException in case of database errors.
	 */
	public final void create(Connection newConnection) throws DatabaseException {
		// The value is reset first, so a key not found in the table leaves an empty value rather
		// than a stale one.
		this.value = "";
		Dialogs c = new Dialogs();
		c.read(newConnection, this);
	}
  
	/**
	 * Save the value in the CONFIG table. If the key already exists, 
	 * just update its value.
	 * 
	 * @param newConnection just a reference to the opened database connection.
	 * 
	 * @throws DatabaseException in case of database errors.
	 */
	public final void save(Connection newConnection) throws DatabaseException {
		Dialogs c = new Dialogs();
		// Any nonzero count means the key is present, so the entry is updated in place rather than
		// inserted again.
		boolean exists = c.countKey(newConnection, this.key) != 0;
		if (!exists) {
			c = new Dialogs();
			c.insert(newConnection, this);
		}
		else {
			c = new Dialogs();
			c.update(newConnection, this);
		}
	}
  
	/**
	 * Get the key in an entry in the CONFIG table.
	 * 
	 * @return the key for this entry.
	 */
	public final String getKey() {
		return this.key;
	}
  
	/**
	 * Set the key in an entry in the CONFIG table.
	 * 
	 * @param key the key for this entry.
	 */
	public final void setKey(String key) {
		this.key = key;
	}
  
	/**
	 * Gets the value in an entry in the CONFIG table.
	 * 
	 * @return the value for this entry.
	 */
	public final String getValue() {
		return this.value;
	}
  
	/**
	 * Sets the value in an entry in the CONFIG table.
	 * 
	 * @param value the value for this entry.
	 */
	public final void setValue(String value) {
		this.value = value;
	}
}
