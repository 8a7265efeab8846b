/*
 * Brings the application database up to date by running versioned SQL patches and recording the
 * highest version reached. The last recorded version is read from the CONFIG key DB_PATCH, every
 * registered patch with a higher version runs in ascending order, and the new version is saved
 * back under the same key. A one-off file patch at version 332 rewrites the Windows launcher
 * configuration on the same run. A database or SQL error skips the save, so an interrupted run
 * starts from the old version next time.
 */
package com.garsazo.photostamp.update;

import com.garsazo.photostamp.app.ImageStamper;
import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.PlatformUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Apply database patches.
 */
public final class DatabasePatcher {
	/**
	 * Maps a version string such as "241" to the SQL statements of that patch, run in list order.
	 */
	private HashMap patches = new HashMap();
	private float patchVersion = 0f;

	/**
	 * Applies database patches.
	 */
	public final void applyPatches() {
		try (java.sql.Connection c = ImageStamper.openDatabase()) {
			ConfigEntry cfg = new ConfigEntry();
			cfg.setKey("DB_PATCH");
			cfg.create(c);
			String dp = cfg.getValue();
			float pv = 0;
			// An empty or missing value leaves pv at 0, so every patch runs.
			if (!"".equals(cfg.getValue())) {
				pv = Float.parseFloat(cfg.getValue());
			}
			this.patchVersion = pv;
			ArrayList l = null;
			// patch 241
			l = new ArrayList();
			l.add("CREATE TABLE WORDING (WRD_ID INTEGER, WRD_TEXT VARCHAR)");
			l.add("INSERT INTO WORDING VALUES (0, '(c) COPYRIGHT')");
			l.add("INSERT INTO WORDING VALUES (1, 'DO NOT COPY')");
			l.add("INSERT INTO WORDING VALUES (2, 'DO NOT DUPLICATE')");
			l.add("INSERT INTO WORDING VALUES (3, 'PRIVATE')");
			l.add("INSERT INTO WORDING VALUES (4, 'RESTRICTED COPY')");
			l.add("INSERT INTO WORDING VALUES (5, 'SAMPLE')");
			l.add("INSERT INTO UUIDGENERATOR VALUES('WORDING',100)");
			this.patches.put("241", l);
			// patch 266
			l = new ArrayList();
			l.add("INSERT INTO WORDING VALUES (6, '(c) {$currentyear}')");
			this.patches.put("266", l);
			// patch 346
			l = new ArrayList();
			l.add("INSERT INTO CONFIG VALUES('SCROLLING_SPEED','24')");
			this.patches.put("346", l);
			// patch 620
			l = new ArrayList();
			l.add("INSERT INTO WORDING VALUES (10001, '{$currentyear}')");
			l.add("INSERT INTO WORDING VALUES (10002, '{$currentdate}')");
			l.add("INSERT INTO WORDING VALUES (10003, '{$currenttime}')");
			l.add("INSERT INTO WORDING VALUES (10004, '{$filedate}')");
			l.add("INSERT INTO WORDING VALUES (10005, '{$filetime}')");
			l.add("INSERT INTO WORDING VALUES (10006, '{$filename}')");
			this.patches.put("620", l);
			// patch 630
			l = new ArrayList();
			l.add("INSERT INTO CONFIG VALUES ('LAST_UPDATE_REMINDER_DATE', '')");
			l.add("INSERT INTO CONFIG VALUES ('DISABLE_UPDATE_REMINDER', 'false')");
			this.patches.put("630", l);
			// apply patches - version order
			l = new ArrayList();
			for (Iterator iterator = this.patches.keySet().iterator(); iterator.hasNext();) {
				l.add(iterator.next());
			}
			// The keys sort as strings; with all keys three digits long this equals numeric order,
			// so a key of another length would sort out of version order.
			Collections.sort(l);
			float v = 0;
			for (Iterator iterator = l.iterator(); iterator.hasNext();) {
				String ver = (String) iterator.next();
				v = Float.parseFloat(ver);
				if (pv < v) {
					ArrayList a = (ArrayList) this.patches.get(ver);
					System.out.println("Apply patch "+ver);
					for (Iterator iterator2 = a.iterator(); iterator2.hasNext();) {
						String q = (String) iterator2.next();
						java.sql.PreparedStatement statement = c.prepareStatement(q);
						statement.executeUpdate();
						statement.close();
						// Each statement is committed on its own, so a failure partway through
						// keeps the earlier statements of that patch.
						c.commit();
					}
					if (v > this.patchVersion) {
						this.patchVersion = v;
					}
				}
			}
			// file patch: update the launcher configuration once
			float appliedVersion = this.patchVersion;
			float filePatchVersion = 332f;
			if (pv < filePatchVersion) {
				this.patchVersion = filePatchVersion;
				System.out.println("File Patch "+this.patchVersion);
				writeLauncherConfig();
			}
			if (this.patchVersion < appliedVersion) {
				this.patchVersion = appliedVersion;
			}
			// Float concatenation stores text such as "630.0", which Float.parseFloat reads back
			// on the next run.
			cfg.setValue(""+this.patchVersion);
			cfg.save(c);
			if (dp.equals(cfg.getValue())) {
				System.out.println("DB-P:"+dp);
			}
			else {
				System.out.println("DB-P:"+dp+"/"+cfg.getValue());
			}
		}
		catch (DatabaseException de) {
			de.printStackTrace();
		}
		catch (SQLException sqle) {
			sqle.printStackTrace();
		}
	}

	private static void writeLauncherConfig() {
		try {
			if (!PlatformUtil.isWindows()) {
				return;
			}		
			StringBuffer sb = new StringBuffer();
			sb.append("bin\n");
			sb.append("..\\Jre\\Bin\\javaw.exe\n");
			sb.append("-splash:splash.gif -Duser.language=zh -jar loader.jar photoxs.jar com.garsazo.photostamp.app.MainLauncher\n");
			// PhotoX.cfg lives in the parent of the working directory.
			String launcherDir = new File(ConfigEntry.getPath("APP_PATH")).getParent();
			File f = new File(launcherDir, "PhotoX.cfg");
			String fc = ImageStamper.readFileText(f);
			// A configuration that already mentions "loader" is left as it is, so the file is
			// written at most once.
			if (fc.indexOf("loader") >= 0) {
				return;
			}
			ImageStamper.writeFile(f, sb.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
