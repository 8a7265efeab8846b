/*
 * Downloads an update archive for a product and year, checks its size and unpacks it into the
 * installation. Along the way it reports progress from 0 to 100 and a status text to the owning
 * frame. go starts a worker whose construct creates an ActualTask, and the whole job runs inside
 * that constructor. The frame polls getCurrent, isDone, isError and getLog. On each failure path
 * error is set before done, so a poll that sees done also sees the error flag.
 */
package com.garsazo.patch.app;

import com.garsazo.patch.support.FileManagement;
import com.garsazo.patch.support.SwingWorker;
import com.garsazo.patch.support.UrlExplorer;
import com.garsazo.patch.support.Utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JFrame;

public class UpgradeTask {
	//
	// Variables
	//
	private int lengthOfTask;
	// set by the worker thread and read by the frame's timer
	private volatile int current;
	private volatile boolean done;
	private volatile boolean canceled;
	private volatile boolean error;
	/**
	 * Messages are appended with no separator between them.
	 */
	private StringBuffer log;
	private JFrame parent;
	private String product;
	private String year;
	/**
	 * Root of the Mac application bundle; files are written below it in Contents/Java and
	 * Contents/Resources.
	 */
	private String path;

	//
	// Inner Class
	//
	class ActualTask {
		/**
		 * All steps run here, and any exception is caught at the end and turned into error and
		 * done, with its message logged.
		 */
		ActualTask(JFrame parent) {
			try {
				Thread.sleep(1000);
				// The archive is written under the working directory, and the millisecond
				// timestamp keeps each run's file name distinct.
				String filename = "upgrade-" + System.currentTimeMillis() + ".zip";

				// get
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("cmd", "DOWNLOAD");
				map.put("product", product);
				map.put("year", year);
				map.put("patch_ver", "200");
				map.put("ismac", Utility.isMac() + "");
				String link = UrlExplorer.get("www.updates-main.example/upgrade/get.php", map, true);
				// For the CPN product a second request replaces the link returned by the first.
				if (product.equalsIgnoreCase("CPN")) {
					link = UrlExplorer.get("www.updates-alt.example/upgrade/get.php", map, false);
				}
				// Progress milestones: 3 after the link, 5 after the size, 5 to 75 while
				// downloading, 75 while checking, 80 to 90 while applying, and 100 at the end.
				current = 3;

				// get file size
				map = new HashMap<String, String>();
				map.put("cmd", "FILESIZE");
				map.put("product", product);
				map.put("year", year);
				map.put("patch_ver", "200");
				map.put("ismac", Utility.isMac() + "");
				// A reply that is not a number throws NumberFormatException, which reaches the
				// outer catch.
				long filesize = Long.parseLong(UrlExplorer.get("www.updates-main.example/upgrade/get.php", map, true));
				if (product.equalsIgnoreCase("CPN")) {
					filesize = Long.parseLong(UrlExplorer.get("www.updates-alt.example/upgrade/get.php", map, false));
				}

				if (link.length() == 0 || filesize == 0) {
					error = true;
					done = true;
					log.append("Connection Error.");
					return;
				}
				current = 5;
				((CCFrame) parent).setStatus("Downloading ...");

				// create file input stream to read URL
				long received = 0;
				// the input and output streams are closed at the end of the try, also on a failure
				try (BufferedInputStream in = new BufferedInputStream(new URL(link).openStream());
						// create output stream to write data to file
						BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(filename), 1024)) {
					byte[] data = new byte[1024];
					int x = 0;

					// read data from URL to write in file
					while ((x = in.read(data, 0, 1024)) >= 0) {
						received += x;
						// Scales the bytes received onto 70 points; for example, 1,000,000 of
						// 2,000,000 bytes gives 35, so current becomes 40.
						int fraction = (int) (70.0 * ((double) received / filesize));
						current = 5 + fraction;
						// write downloaded data to the file
						bout.write(data, 0, x);
					}
				}

				current = 75;
				((CCFrame) parent).setStatus("Checking ...");
				File zip = new File(filename);

				// A downloaded length that differs from the size the server reported is treated as
				// a corrupt file.
				if (zip.length() != filesize) {
					error = true;
					done = true;
					log.append("Invalid Update File.");
					return;
				}

				// apply zip
				current = 80;
				((CCFrame) parent).setStatus("Updating ...");

				if (Utility.isMac()) {
					// Create temporary directory to extract update zip file
					File tmpDir = File.createTempFile(product, "-" + zip.getName());
					tmpDir.delete();
					tmpDir.mkdir();
					FileManagement.extract(zip, tmpDir);
					zip.delete();
					current = 82;

					// Move update jar file(s)
					ArrayList<File> files = new ArrayList<File>();
					FileManagement.getFilesCurrent(new File(tmpDir, "bin"), files);
					Iterator<File> binIt = files.iterator();

					while (binIt.hasNext()) {
						File file = binIt.next();
						if (file.isFile()) {
							// The updater's own jar is deleted rather than copied into the bundle.
							if (file.getName().equalsIgnoreCase("upgrade-2.0.0.jar")) {
								file.delete();
								continue;
							} else {
								FileManagement.moveFileToDir(file, new File(path + File.separator + "Contents" + File.separator + "Java"));
							}
						}
					}
					current = 86;

					// Zip binOthers.zip
					File binOthersZip = new File(tmpDir, "binOthers.zip");
					// The bin directory is zipped and then unpacked into Contents/Resources.
					FileManagement.compress(new File(tmpDir, "bin"), binOthersZip, false);
					// Extract binOthers.zip
					FileManagement.extract(binOthersZip, new File(path + File.separator + "Contents" + File.separator + "Resources"));
					current = 88;

					// Copy other files to target folder
					files.clear();
					FileManagement.getFilesCurrent(tmpDir, files);
					Iterator<File> tmpIt = files.iterator();
					while (tmpIt.hasNext()) {
						File file = tmpIt.next();
						if (file.isFile()) {
							FileManagement.copyFileToDir(file, new File(path + File.separator + "Contents" + File.separator + "Resources"));
						}
					}
					current = 90;

					// delete temporary folder
					FileManagement.deleteDirectory(tmpDir);
				} else {
					// update for windows
					FileManagement.extract(zip, new File(".."));
					current = 90;
					zip.delete();
				}

				current = 100;
				((CCFrame) parent).setStatus("Update Completed.");
				// Keeps the final status visible for two seconds before done triggers the
				// relaunch.
				Thread.sleep(2000);
				done = true;
			} catch (Exception exception) {
				error = true;
				done = true;
				// A null message is appended as the text "null".
				log.append(exception.getMessage());
				exception.printStackTrace();
			}
		}
	}

	//
	// Constructor
	//
	public UpgradeTask(JFrame frame, String product, String year, String path) {
		this.parent = frame;
		this.current = 0;
		this.done = false;
		this.canceled = false;
		this.error = false;
		this.log = new StringBuffer();
		// Fixed at 100, so current is read as a percentage.
		this.lengthOfTask = 100;
		this.product = product;
		this.year = year;
		this.path = path;
	}

	//
	// Methods
	//
	public void go() {
		SwingWorker worker = new SwingWorker() {
			@Override
			public Object construct() {
				// Resets current, done and canceled, but not error or the log.
				current = 0;
				done = false;
				canceled = false;
				return new ActualTask(parent);
			}
		};
		worker.start();
	}

	// Length of task
	public int getLengthOfTask() {
		return lengthOfTask;
	}

	// Current
	public int getCurrent() {
		return current;
	}

	// Stop
	public void stop() {
		canceled = true;
	}

	// isDone
	public boolean isDone() {
		return done;
	}

	// isCanceled
	public boolean isCanceled() {
		return canceled;
	}

	// setCanceled
	public void setCanceled(boolean flag) {
		canceled = flag;
	}

	// set done
	public void setDone(boolean flag) {
		done = flag;
	}

	// isError
	public boolean isError() {
		return error;
	}

	// set error
	public void setError(boolean flag) {
		error = flag;
	}

	// get log
	public String getLog() {
		// Returns every logged message joined together, or an empty string if none was logged.
		return log.toString();
	}
}
