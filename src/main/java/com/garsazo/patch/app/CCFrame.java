/*
 * Shows a small progress window while an update runs, then starts the product again and exits. The
 * constructor writes the preference key as "init" and flushes it, and builds both alert boxes.
 * main builds the frame on the event thread, then calls createShowGUI and then process, in that
 * order, because process starts the timer that createShowGUI creates. Every 500 ms the timer
 * copies the task's progress into the bar. When the task is done, the timer shows an alert, sets
 * the key to "true" only on success, launches the product and ends the JVM.
 */
package com.garsazo.patch.app;

import com.garsazo.patch.support.DialogLayout;
import com.garsazo.patch.support.FileManagement;
import com.garsazo.patch.support.IconFactory;
import com.garsazo.patch.support.Utility;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public class CCFrame extends JFrame {
	/**
	 * Its maximum is set in process from the task length, which is 100, so task percentages map
	 * one to one onto the bar.
	 */
	private JProgressBar progressBar = new JProgressBar();
	private JLabel status = new JLabel("");
	private Timer timer;
	private UpgradeTask task;
	private String product;
	private String cfg;
	private String updKey;
	private String year;
	private String appPathForMac;

	private static final long serialVersionUID = 1457661598227590217L;
	private AlertBox successAlert;
	private AlertBox failAlert;
	private String title = "";

	/**
	 * Of the arguments, cfg picks how the product is relaunched on Windows and updKey names the
	 * preference entry. product and year go to the task, and appPathForMac is both given to the
	 * task and opened on Mac.
	 */
	public CCFrame(String product, String cfg, String updKey, String year, String appPathForMac) {
		final Preferences prefs = Preferences.userRoot();
		prefs.put(updKey, "init");
		// The application waits for this value in another JVM, so it is written out at once.
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
		this.product = product;
		this.cfg = cfg;
		this.updKey = updKey;
		this.year = year;
		this.appPathForMac = appPathForMac;

		// The same title is used for the window and for both alerts, including the failure alert
		// rebuilt by the timer.
		title = "Updating " + getProductName(product);

		String[] successMessages = { "Click OK button to start the software." };
		this.successAlert = new AlertBox(this, title, "Update Completed", successMessages, IconFactory.getIcon("images/info32.png"));

		String[] failMessages = { "Update cannot be applied.", "Click OK button to start the software." };
		this.failAlert = new AlertBox(this, title, "Update Fail", failMessages, IconFactory.getIcon("images/info32.png"));
	}

	/**
	 * Arguments: product, cfg, updKey, year and, on Mac, the application path.
	 */
	public static void main(final String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// The fifth argument is optional and becomes an empty string when absent; fewer
				// than four arguments throws ArrayIndexOutOfBoundsException.
				CCFrame frame = new CCFrame(args[0], args[1], args[2], args[3], args.length > 4 ? args[4] : "");
				frame.createShowGUI();
				frame.process();
			}
		});
	}

	protected WindowListener windowClosing = new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
		}
	};

	public void createShowGUI() {

		// Timer ticks run on the event thread, and process assigns task in the same event before
		// returning, so no tick can see task as null.
		this.timer = new Timer(500, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				progressBar.setValue(task.getCurrent());

				if (task.isDone()) {
					timer.stop();
					Toolkit.getDefaultToolkit().beep();
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

					if (task.isError()) {
						// The task log has no trailing separator, so a connection failure shows
						// "Connection Error.Update cannot be applied.".
						String[] failMessages = { task.getLog() + "Update cannot be applied.", "Click OK button to start the software." };
						failAlert = new AlertBox(CCFrame.this, title, "Update Fail", failMessages, IconFactory.getIcon("images/info32.png"));
						failAlert.setVisible(true);
					} else {
						successAlert.setVisible(true);
						final Preferences prefs = Preferences.userRoot();
						prefs.put(updKey, "true");
					}

					try {
						if (!Utility.isMac()) {
							// On Windows cfg is resolved against the parent directory. A name
							// ending in ".exe", in any case, is run directly; any other file is
							// read, and its second and third lines are joined with a space to form
							// the command, so it needs at least three lines.
							if (cfg.toLowerCase().endsWith(".exe")) {
								Runtime.getRuntime().exec("..\\" + cfg);
							} else {
								String cfgStr = FileManagement.getStr(new File("..\\" + cfg));
								String[] cfgStrs = cfgStr.split("\n");
								Runtime.getRuntime().exec(cfgStrs[1] + " " + cfgStrs[2]);
							}
						} else {
							// On Mac the application path is passed to the system "open" command.
							new ProcessBuilder("open", appPathForMac).start();
						}

						// Waits one second after the launch before this window is disposed and the
						// JVM exits.
						Thread.sleep(1000);
					} catch (IOException ex) {
						ex.printStackTrace();
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
					dispose();
					// The exit happens whatever the outcome, because launch errors are only
					// printed.
					System.exit(0);
				}
			}
		});

		setTitle(title);
		setIconImage(IconFactory.getIcon("images/icon.png").getImage());
		JPanel paneCore = new JPanel(new DialogLayout());
		paneCore.setLayout(new BoxLayout(paneCore, BoxLayout.PAGE_AXIS));
		paneCore.setBorder(new EmptyBorder(10, 10, 10, 10));

		JPanel paneLabel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		JLabel labStatus = new JLabel("Status : ");
		this.status.setText("Initialize ...");
		paneLabel.add(labStatus);
		paneLabel.add(this.status);
		paneCore.add(paneLabel);

		JPanel paneProgress = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JLabel labProgress = new JLabel("Progress : ");
		Dimension prefSize = this.progressBar.getPreferredSize();
		// Fixes the bar at 250 by 20 pixels while keeping the rest of its preferred size object.
		prefSize.width = 250;
		prefSize.height = 20;
		this.progressBar.setPreferredSize(prefSize);
		paneProgress.add(labProgress);
		paneProgress.add(this.progressBar);
		paneCore.add(paneProgress);

		getContentPane().add(paneCore, BorderLayout.CENTER);

		setResizable(false);
		pack();
		setVisible(true);
		// Centers the packed window; for example, a 1920-pixel-wide screen and a 400-pixel-wide
		// window give x = 960 - 200 = 760.
		setLocation((this.getToolkit().getScreenSize().width / 2) - (this.getWidth() / 2), (this.getToolkit().getScreenSize().height / 2)
		        - (this.getHeight() / 2));
	}

	public void process() {
		// The wait cursor is reset to the default by the timer once the task is done.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		this.timer.start();
		this.task = new UpgradeTask(CCFrame.this, this.product, this.year, appPathForMac);
		this.progressBar.setMaximum(this.task.getLengthOfTask());
		this.task.go();
	}

	public void setStatus(String status) {
		this.status.setText(status);
	}

	/**
	 * Maps the product code, ignoring case, to the display name used in the title; any unknown
	 * code falls back to the generic suite name.
	 */
	private String getProductName(String product) {
		if (product.equalsIgnoreCase("CMS")) {
			return "CamShot Software";
		} else if (product.equalsIgnoreCase("CTS")) {
			return "CatStudio Software";
		} else if (product.equalsIgnoreCase("CHS")) {
			return "ChequeSystem Software";
		} else if (product.equalsIgnoreCase("ESB")) {
			return "EasyBilling Software";
		} else if (product.equalsIgnoreCase("FMT")) {
			return "Formatic Software";
		} else if (product.equalsIgnoreCase("PHX")) {
			return "PhotoX Software";
		} else if (product.equalsIgnoreCase("PTS")) {
			return "PhotoPDF Software (Standard Version)";
		} else if (product.equalsIgnoreCase("PTP")) {
			return "PhotoPDF Software (Professional Version)";
		} else if (product.equalsIgnoreCase("RBM")) {
			return "RoboMail Software";
		} else if (product.equalsIgnoreCase("SCL")) {
			return "Smart Calendar Software";
		} else if (product.equalsIgnoreCase("QRE")) {
			return "Quick Receipt Software";
		} else if (product.equalsIgnoreCase("CPN")) {
			return "ChequePrinting.Net";
		} else {
			return "Sample Vendor Suite";
		}
	}
}
