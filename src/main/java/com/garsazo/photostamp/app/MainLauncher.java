/*
 * Starts the application: startup settles the data directory, repairs the HSQL database files from
 * their backup copies, shuts the database down and backs it up, sets up file logging, checks the
 * license, prepares the temp and resource folders, applies database patches and then builds
 * MainFrame. Between steps, updateSplash draws a progress bar on the splash screen at fixed
 * percentages. The order matters: the database is shut down before its files are copied, and
 * System.out is redirected to the log before the final status lines are printed. main hands
 * control to launch, which queues a LaunchTask on the Swing event thread; the static licensed flag
 * set here is read by AboutDialog.
 */
package com.garsazo.photostamp.app;

import com.garsazo.loaderhelper.LoaderHelper;
import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.update.DatabasePatcher;
import com.garsazo.photostamp.imaging.ConsoleLevel;
import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.LoggingOutputStream;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.PopupEventQueue;
import com.garsazo.photostamp.imaging.SerialFormatter;
import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** PhotoX executable jar main entry class. */
public class MainLauncher implements LoaderHelper {

    /**
     * Main window; it is assigned on the fresh MainLauncher created near the end of startup, not
     * on the instance running startup.
     */
    private MainFrame mainFrame;
    /**
     * True once the Mac clean marker was found, which makes the Application Support copy get
     * deleted and copied again from the bundled data.
     */
    private static boolean dataCleaned = false;

    /**
     * Runs every step in sequence on the calling thread; steps inside try blocks print their
     * exceptions and carry on, while a database that cannot be opened even after the fallbacks
     * ends the process with System.exit(0).
     */
    void startup(String[] args) {

        // Flags, 0 or 1, recording which database repairs happened; they are printed at the end,
        // once System.out goes to the log.
        int renamed = 0;
        int copiedScript = 0;
        int copiedProp = 0;

        Preferences prefs = Preferences.userRoot();

        // Fallbacks so the version string and the build date used later, in the last println and
        // in AboutDialog, are never null; the date falls back to today in the "YMD" format.
        if (SerialFormatter.implementationVersion == null)
            SerialFormatter.implementationVersion = "CONSOLE";

        if (SerialFormatter.implementationTitle == null)
            SerialFormatter.implementationTitle = PlatformUtil.formatTimestamp(new Timestamp(System.currentTimeMillis()), "YMD");

        // On Mac, a clean marker under user.dir/.photox empties the EvsPhx preference and is
        // deleted, so it takes effect for one start only.
        if (PlatformUtil.isMac()) {
            String homePath = System.getProperty("user.dir");
            File f = new File(homePath + File.separator + ".photox" + File.separator + "clean");
            if (f.exists()) {
                prefs.put("EvsPhx", "");
                f.delete();
                dataCleaned = true;
            }
        }
        // EvsPhx holds the data directory path; it is an empty string when it was never set or was
        // just cleared.
        dataDirectory = prefs.get("EvsPhx", "");
        if (PlatformUtil.isMac()) {
            if (dataDirectory.trim().length() == 0) {
                // in mac copy data folder to application data if missing
                String home = System.getProperty("user.home");
                File f = new File(home + "/Library/Application Support/PhotoX");
                if (dataCleaned)
                    ImageStamper.deleteRecursive(f);
                if (!f.exists()) {
                    File d = new File(ConfigEntry.getResourcesDir(), "data");
                    ImageStamper.copyRecursive(d, f);
                }
                // The path is read back from the preferences, so dataDirectory always matches what
                // was stored.
                prefs.put("EvsPhx", f.getAbsolutePath());
                dataDirectory = prefs.get("EvsPhx", "");
            } else if (dataDirectory.trim().length() == 0 || !new File(dataDirectory).exists()) {
                File f = new File(dataDirectory);
                if (!f.exists()) {
                    File d = new File(ConfigEntry.getResourcesDir(), "data");
                    ImageStamper.copyRecursive(d, f);
                }
                prefs.put("EvsPhx", f.getAbsolutePath());
                dataDirectory = prefs.get("EvsPhx", "");
            }
        }
        // On Windows, a data directory that does not exist is looked up under the machine-wide
        // JavaSoft Prefs registry key, first in the native view and then under WOW6432Node.
        if (!(new File(dataDirectory)).exists() && PlatformUtil.isWindows()) {
            String DataRegPath = "";
            boolean regPathExists = Advapi32Util.registryKeyExists(
                    WinReg.HKEY_LOCAL_MACHINE,
                    "SOFTWARE\\JavaSoft\\Prefs") && Advapi32Util.registryValueExists(
                    WinReg.HKEY_LOCAL_MACHINE,
                    "SOFTWARE\\JavaSoft\\Prefs", "/Evs/Phx");
            boolean wow64PathExists = Advapi32Util.registryKeyExists(
                    WinReg.HKEY_LOCAL_MACHINE,
                    "SOFTWARE\\WOW6432Node\\JavaSoft\\Prefs") && Advapi32Util.registryValueExists(
                    WinReg.HKEY_LOCAL_MACHINE,
                    "SOFTWARE\\WOW6432Node\\JavaSoft\\Prefs", "/Evs/Phx");
            if (regPathExists)
                DataRegPath = Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE, "SOFTWARE\\JavaSoft\\Prefs", "/Evs/Phx");
            else if (wow64PathExists)
                DataRegPath = Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE, "SOFTWARE\\WOW6432Node\\JavaSoft\\Prefs", "/Evs/Phx");

            // A value from the registry is used only when it is non-empty and differs from the
            // current one. A key without the value counts as missing, so the next one is tried.
            if (DataRegPath.length() > 0 && !DataRegPath.equals(dataDirectory)) {
                dataDirectory = DataRegPath;
                prefs.put("EvsPhx", dataDirectory);
            }
        }
        // Read once here and switched to "false" at the end of startup when it was "true", so the
        // drive-root fallback below applies to one start only.
        String newInstall = prefs.get("EvsPhxNew", "");
        updateSplash(10);
        // restore db files from backup if needed
        try {
            // Backups live in db/backup; photostamp.script.new is a pending replacement for the
            // script.
            File dbDir = new File(ConfigEntry.getPath("db") + File.separator + "backup");
            File bakScript = new File(dbDir, "photostamp.script");
            File bakProp = new File(dbDir, "photostamp.properties");
            File script = new File(ConfigEntry.getPath("db") + File.separator + "photostamp.script");
            File scriptNew = new File(ConfigEntry.getPath("db") + File.separator + "photostamp.script.new");
            File prop = new File(ConfigEntry.getPath("db") + File.separator + "photostamp.properties");

            // read db properties
            if (prop.exists()) {
                String propText = ImageStamper.readFileText(prop);
                int headerIndex = propText.indexOf("#HSQL");

                // no HSQL header, copy back backup
                if (headerIndex < 0) {
                    ImageStamper.copyFile(bakProp, prop);
                    copiedProp = 1;
                }
            }

            // A missing script with a pending .new file is renamed into place, but only when the
            // properties file carries the "#HSQL" header.
            if (!script.exists() && scriptNew.exists() && prop.exists()) {
                String propText = ImageStamper.readFileText(prop);
                int headerIndex = propText.indexOf("#HSQL");
                if (headerIndex >= 0) {
                    scriptNew.renameTo(script);
                    renamed = 1;
                }
            }
            // A missing or zero-length file is restored only from a non-empty backup, so an empty
            // backup never replaces anything.
            if ((!script.exists() || script.length() == 0) && (bakScript.exists() && bakScript.length() > 0)) {
                ImageStamper.copyFile(bakScript, script);
                copiedScript = 1;
            }
            if ((!prop.exists() || prop.length() == 0) && (bakProp.exists() && bakProp.length() > 0)) {
                ImageStamper.copyFile(bakProp, prop);
                copiedProp = 1;
            }

            updateSplash(20);

            try {
                // get connection from hsql
                Connection c = ImageStamper.openDatabase();
                // First fallback: the properties file is restored from the backup without any
                // checks and the open is tried again.
                if (c == null) {
                    OpenDbExitListener listener = new OpenDbExitListener(this);
                    // copy backup
                    ImageStamper.copyFile(bakProp, prop);
                    // try open again
                    c = ImageStamper.openDatabase();
                    if (c == null) {
                        if (newInstall.equalsIgnoreCase("TRUE")) {
                            String curDataDir = dataDirectory;
                            // Keeps everything up to one character past the first colon, e.g.
                            // "C:\Users\me\Documents" gives indexOf 1 and the root "C:\", where a
                            // PhotoX folder receives a copy of the data.
                            File root = new File(curDataDir.substring(0, curDataDir.indexOf(":") + 2));
                            File f = new File(root, "PhotoX");

                            File d = new File(ConfigEntry.getPath("data"));
                            ImageStamper.copyRecursive(d, f);
                            prefs.put("EvsPhx", f.getAbsolutePath());
                            dataDirectory = prefs.get("EvsPhx", "");
                            // try open again
                            c = ImageStamper.openDatabase();
                            // When the copy at the drive root cannot be opened either, the user is
                            // told to grant privileges and reinstall, and the process exits.
                            if (c == null) {
                                String msg = "File cannot be written to your My Documents folder or " + f.getAbsolutePath() + " Please grant enough privilege and re-install again.";
                                Dialogs.showMessage(new JFrame(), "System Error", "File cannot be written.", new String[] { msg }, null);
                                System.exit(0);
                            } else {
                                c.close();
                            }
                        } else {
                            // Not a new install: the lock alert is shown, its button is wired to
                            // OpenDbExitListener, and the process exits.
                            openDbAlert(listener);
                            System.exit(0);
                        }
                    } else {
                        c.close();
                    }
                } else {
                    c.close();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateSplash(30);

        // causes the database files to be closed first before copying
        try {
            Connection c = ImageStamper.openDatabase();
            // SHUTDOWN closes the HSQL files, so the copy into backup below gets complete, flushed
            // files. A null connection (a lock) is left to the lock check further on.
            if (c != null) {
                PreparedStatement stmt = c.prepareStatement("Shutdown");
                stmt.executeUpdate();
                stmt.close();
                c.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // set log file
        LogManager lm = LogManager.getLogManager();
        // reset removes all handlers of all loggers, including the default console handler, so log
        // records go only to the file handler added next.
        lm.reset();
        try {
            // create log directory
            File logging = new File(ConfigEntry.getPath("logging"));
            logging.mkdirs();
            // Rotates over 8 files of at most 20000 bytes each, appending to existing logs, all
            // named from the "log" pattern in the logging directory.
            FileHandler fh = new FileHandler(ConfigEntry.getPath("logging") + "log", 20000, 8, true);
            fh.setFormatter(new LogFormatter(this));
            Logger.getLogger("").addHandler(fh);
            // Create stdout/stderr loggers
            if (args.length == 0 || !args[0].equalsIgnoreCase("console")) {
                Logger stdout = Logger.getLogger("stdout");
                LoggingOutputStream los = new LoggingOutputStream(stdout, ConsoleLevel.stdout);
                System.setOut(new PrintStream(los, true));
                Logger stderr = Logger.getLogger("stderr");
                LoggingOutputStream elos = new LoggingOutputStream(stderr, ConsoleLevel.stderr);
                System.setErr(new PrintStream(elos, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateSplash(40);

        // Runs after the SHUTDOWN above, so the files copied into backup are complete.
        File dbBakDir = new File(ConfigEntry.getPath("db") + File.separator + "backup");
        dbBakDir.mkdir();
        File srcDb = new File(ConfigEntry.getPath("db") + File.separator + "photostamp.script");
        File srcProp = new File(ConfigEntry.getPath("db") + File.separator + "photostamp.properties");
        File dstDb = new File(dbBakDir, "photostamp.script");
        File dstProp = new File(dbBakDir, "photostamp.properties");

        File dstDbOld = new File(dbBakDir, "photostamp.script.old");
        File dstPropOld = new File(dbBakDir, "photostamp.properties.old");
        try {
            if (false) {
                throw new IOException();
            }
            // backup existing files
            if (dstDb.exists() && dstProp.exists()) {
                ImageStamper.copyFile(dstDb, dstDbOld);
                ImageStamper.copyFile(dstProp, dstPropOld);
            }
            // copy script and properties
            if (srcDb.exists() && srcProp.exists()) {
                ImageStamper.copyFile(srcDb, dstDb);
                ImageStamper.copyFile(srcProp, dstProp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        updateSplash(50);

        try {
            // validate license key file
            UsageTracker.updateKey();
            // licensed keeps its previous value, false by default, when updateKey or isLicensed
            // throws.
            licensed = UsageTracker.isLicensed();
        } catch (Exception e) {
            e.printStackTrace();
            // delete bad file if found
            try {
                // The license file is replaced by an empty one.
                File f = new File(ConfigEntry.getPath("license.properties"));
                f.delete();
                f.createNewFile();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        // Expiration is checked only for a licensed copy.
        if (licensed)
            UsageTracker.checkExpiration();

        // An unlicensed copy always ends with an empty license file, even when reading the key did
        // not fail.
        if (!licensed) {
            try {
                File f = new File(ConfigEntry.getPath("license.properties"));
                f.delete();
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        updateSplash(55);

        try {
            // create temp folder if not exists
            File temp = new File(ConfigEntry.getPath("temp"));
            if (!temp.exists()) {
                temp.mkdirs();
            }
            // clear temp
            ImageStamper.clearDirectory(temp);

            // create default read me file in resource folder
            String text = "Please keep this readme.txt file and do not remove it.";
            File destFolder = new File(ConfigEntry.getPath("resource"));
            File dest = new File(destFolder, "readme.txt");
            // The readme is written only when it is missing; an IOException anywhere in this step
            // is ignored.
            if (!dest.exists()) {
                if (!destFolder.exists())
                    destFolder.mkdirs();
                dest.createNewFile();
                ImageStamper.writeFile(dest, text);
            }
        } catch (IOException e1) {
            // do nothing
        }
        updateSplash(65);

        try {
            // get connection from hsql
            Connection c = ImageStamper.openDatabase();
            // This check runs after patching-free setup, to catch another running instance holding
            // the lock. The dialog's OK (or closing it) exits the program.
            if (c == null) {
                ExitListener2 listener = new ExitListener2(this);
                // The lock message is always built from the "en" bundle and names the current data
                // directory.
                Messages resources = new Messages("en");
                String[] msg = new String[] { resources.getMessage("ccFrame.dbLockMesg1"), resources.getMessage("ccFrame.dbLockMesg2") + dataDirectory + resources.getMessage("ccFrame.dbLockMesg2a"), resources.getMessage("ccFrame.dbLockMesg3") };
                Dialogs.showMessage(new JFrame(), resources.getMessage("ccFrame.systemError"), resources.getMessage("ccFrame.dbLock"), msg, listener);
            }
            c.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        updateSplash(75);
        // update db
        DatabasePatcher dbUpdater = new DatabasePatcher();
        dbUpdater.applyPatches();
        updateSplash(90);

        final MainLauncher frameInstance = new MainLauncher();
        updateSplash(100);

        // The queue is pushed before the look and feel and the frame are set up, so every later
        // event passes through PopupEventQueue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new PopupEventQueue());
        ImageStamper.applyLookAndFeel();
        frameInstance.mainFrame = new MainFrame();
        PlatformUtil.applyPlatformSettings();
        // DO_NOTHING_ON_CLOSE leaves closing to windowCloseListener, which is added below.
        frameInstance.mainFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension dim = tk.getScreenSize();
        // On a 1920x1080 screen this gives a 1870x980 frame, which the next line places at (25,
        // 50) to centre it.
        int frameWidth = (int) dim.getWidth() - 50;
        int frameHeight = (int) dim.getHeight() - 100;
        frameInstance.mainFrame.setSize(frameWidth, frameHeight);
        frameInstance.mainFrame.setLocation(frameInstance.mainFrame.getToolkit().getScreenSize().width / 2 - frameInstance.mainFrame.getWidth() / 2, frameInstance.mainFrame.getToolkit().getScreenSize().height / 2 - frameInstance.mainFrame.getHeight() / 2);
        frameInstance.mainFrame.addWindowListener(frameInstance.mainFrame.windowCloseListener);
        frameInstance.mainFrame.addWindowStateListener(frameInstance.mainFrame.windowStateRecorder);
        // Frame setup is finished on the event thread through AppStartupTask.
        Runnable task = new AppStartupTask(frameInstance.mainFrame);
        SwingUtilities.invokeLater(task);

        if (newInstall.equalsIgnoreCase("true"))
            prefs.put("EvsPhxNew", "false");

        if (renamed != 0)
            System.out.println("*** rename from script new ***");
        if (copiedScript != 0)
            System.out.println("*** copy from script backup ***");
        if (copiedProp != 0)
            System.out.println("*** copy from properties backup ***");
        // Ends with the version and the Java runtime version, e.g. "v1.2 / rt17".
        System.out.println("v" + SerialFormatter.implementationVersion + " / rt" + System.getProperty("java.version"));
    }

	/**
	 * Shows the lock dialog, naming the photostamp.lck file in the data directory's db folder,
	 * with an extra button carrying a folder icon that runs the given listener.
	 */
	private void openDbAlert(OpenDbExitListener listener) {
		Dialogs.showMessage(new JFrame(), "System Error", "Database locked", new String[] {
		        "Please ensure only one PhotoX is running.",
		        "If your last run of PhotoX is shutdown suddenly,\nyou can remove " + dataDirectory + File.separator + "db" + File.separator + "photostamp.lck file and restart the application again.",
		        "- You may also reboot your computer to resolve this issue.",
		        "If problem still exists, please consults Technical Support of PhotoX." }, null
		            , "Open db" + File.separator + " folder", IconLoader.loadIcon("images/smallFolder.png"), listener);
	
	}

	/**
	 * Splash state used only by updateSplash; splashGraphics and splashScreen must be set whenever
	 * splashVisible is true.
	 */
	static int splashY;
	static int splashWidth;
	static boolean splashVisible;
	static SplashScreen splashScreen;
	static Graphics2D splashGraphics;

	/**
	 * Draws a 3-pixel bar at row splashY whose width is that share of splashWidth, e.g. 400 * 55 /
	 * 100 = 220 pixels; multiplying first keeps the integer division from cutting small values to
	 * zero.
	 */
	private static void updateSplash(int percentage) {
		if (splashVisible) {
			splashGraphics.fillRect(0, splashY, (splashWidth * percentage / 100), 3);
			// update the splash image after changing its content here
			splashScreen.update();
		}
	}

	/**
	 * Set by startup from UsageTracker; AboutDialog reads it to decide whether to offer the update
	 * button.
	 */
	public static boolean licensed;
	/**
	 * Absolute data directory path, kept in step with the EvsPhx preference each time startup
	 * changes it.
	 */
	public static String dataDirectory;

	public static void main(String[] args) {
		LoaderHelper launcher = new MainLauncher();
		launcher.launch(args);
	}

	@Override
	public void launch(String[] args) {
		Runnable task = new LaunchTask(this, args);
		SwingUtilities.invokeLater(task);
	}

}
