/*
 * Restores saved settings and builds the main window. One ConfigEntry is reused with a new key for
 * each read, and the values go into MainFrame's static fields or into locals used later. After the
 * password check, the connection is committed and closed and the temp folder is emptied. Then the
 * title, menus, popups, ten tool tabs, file list and optional registration bar are put in place
 * before pack. The clamped size and window state go to SplashWindow, and licensed builds may show
 * the update reminder.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SerialFormatter;
import com.garsazo.photostamp.imaging.SpeedScrollPane;
import com.garsazo.photostamp.imaging.SplashWindow;
import com.garsazo.photostamp.imaging.StyledTabbedPaneUI;
import com.garsazo.photostamp.update.ConfigEntry;
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Initializes GUI and datasets at startup.
 */
final class AppStartupTask implements Runnable {

	/**
	 * Package-private so StartupTabChangeListener can reach the frame through its parent
	 * reference.
	 */
	MainFrame frame;

	/**
	 * Constructor.
	 *
	 * @param mainFrame Owner frame.
	 */
	AppStartupTask(MainFrame mainFrame) {
		this.frame = mainFrame;
	}

	/**
	 * Initializes the main GUI and values.
	 */
	@Override public final void run() {
		// Each key below is read with create, and an empty value means the key was never set, so
		// the earlier default is kept. The connection is closed also when a read fails.
		try (Connection conn = ImageStamper.openDatabase()) {
			// Holds "ORIGINAL" or the stored value; only a case-insensitive "MAX" skips the size
			// clamp below, and the value is passed on to SplashWindow.
			String windowState;
			frame.setIconImages(PlatformUtil.loadIcons());
			ConfigEntry config = new ConfigEntry();
			// Set first so that an unset LANG key still leaves a language in place before
			// frame.messages and setupLanguage below.
			MainFrame.language = "en";
			config.setKey("LANG");
			config.create(conn);
			if (config.getValue().length() > 0) {
				MainFrame.language = config.getValue();
			}
            frame.messages = new Messages();
			PlatformUtil.setupLanguage(frame, frame.messages);
			// File choosers take their Cancel label from the UIManager defaults, so the translated
			// text is put there for the whole application.
			UIManager.getDefaults().put("FileChooser.cancelButtonText", frame.messages.getMessage("button.cancel"));

			// password
			config.setKey("PASSWORD");
			config.create(conn);
			if (config.getValue().length() > 0) {
				// The stored password is kept encrypted and is decrypted only to hand to the
				// dialog; if the user does not confirm, System.exit ends the process here, before
				// the commit and before any of the GUI below is built.
				String password = ImageStamper.decrypt(config.getValue());
				OpenPasswordDialog dialog = new OpenPasswordDialog(frame, frame.messages, password);
				dialog.buildAndShow();
				if (!dialog.isConfirmed()) {
					System.exit(0);
				}
			}
			// window state
			windowState = "ORIGINAL";
			config.setKey("WINDOW_STATE");
			config.create(conn);
			if (config.getValue().length() > 0) {
				windowState = config.getValue();
			}

			config.setKey("UI_FONT");
			config.create(conn);
			if (config.getValue().length() > 0) {
				MainFrame.uiFontName = config.getValue();
			}

			// Unless uiFontUsable is set, the stored UI_FONT is discarded and an empty font name is
			// used.
			if (!MainFrame.uiFontUsable) {
				MainFrame.uiFontName = "";
			}

			config.setKey("ZOOM_FONT");
			config.create(conn);
			if (config.getValue().length() > 0) {
				// Integer.parseInt throws NumberFormatException on non-numeric text; neither catch
				// clause takes it, so it leaves run and the rest of startup is skipped.
				MainFrame.fontZoom = Integer.parseInt(config.getValue());
			}
			config.setKey("ZOOM_ICON");
			config.create(conn);
			if (config.getValue().length() > 0) {
				MainFrame.iconZoom = Integer.parseInt(config.getValue());
			}

			config.setKey("SOURCE_FOLDER");
			config.create(conn);
			// Unlike the keys above there is no empty check, so an unset key gives an empty folder
			// string.
			MainFrame.lastOutputFolder = config.getValue();

			config.setKey("DESTINATION_FOLDER");
			config.create(conn);
			MainFrame.outputFolder = config.getValue();

			config.setKey("SCROLLING_SPEED");
			config.create(conn);
			if (config.getValue().length() != 0) {
				MainFrame.scrollSpeed = Integer.parseInt(config.getValue());
			}

			int width = 0;
			int height = 0;
			config.setKey("WINDOW_WIDTH");
			config.create(conn);
			if (config.getValue().length() > 0) {
				width = Integer.parseInt(config.getValue());
			}
			config.setKey("WINDOW_HEIGHT");
			config.create(conn);
			if (config.getValue().length() > 0) {
				height = Integer.parseInt(config.getValue());
			}
			// A size is kept only when both parts are stored; for example, width 800 with no
			// stored height becomes 0 by 0.
			if (width == 0 || height == 0) {
				width = 0;
				height = 0;
			}
			// check latest update dialog

			int noHint = 0;
			String lastDate;
			config.setKey("LAST_UPDATE_REMINDER_DATE");
			config.create(conn);
			lastDate = config.getValue();

			config.setKey("DISABLE_UPDATE_REMINDER");
			config.create(conn);
			// Only "true" in any letter case disables the reminder; an empty or other value leaves
			// it on.
			if (config.getValue().equalsIgnoreCase("true")) {
				noHint = 1;
			}
			// The connection is released before the GUI work; the try-with-resources close that
			// follows is a no-op on an already closed JDBC connection.
			conn.commit();
			conn.close();
			// clear directory
			File dir = new File(ConfigEntry.getPath("temp"));
			ImageStamper.clearDirectory(dir);
			String prefix = "";
			if (!MainLauncher.licensed) {
				prefix = prefix + "***Trial Version*** ";
			}
			String title = prefix + frame.messages.getMessage("ccFrame.progTitle");
			frame.setTitle(title);
			MenuBarBuilder builder = new MenuBarBuilder(frame);
			// The menu bar and both popup menus share frame.menuActions as their listener, and
			// each item sets its own action command, such as "ADD_FILE", for it.
			JMenuBar menuBar = builder.createMenuBar(frame.menuActions);
			frame.setJMenuBar(menuBar);
			// file list popup menu
			frame.listPopupMenu = new JPopupMenu();
			JMenuItem popupFileItem = new JMenuItem(frame.messages.getMessage("ccFrame.addFile"));
			popupFileItem.setActionCommand("ADD_FILE");
			popupFileItem.addActionListener(frame.menuActions);
			frame.listPopupMenu.add(popupFileItem);
			JMenuItem popupFolderItem = new JMenuItem(frame.messages.getMessage("ccFrame.addFolder"));
			popupFolderItem.setActionCommand("ADD_FOLDER");
			popupFolderItem.addActionListener(frame.menuActions);
			frame.listPopupMenu.add(popupFolderItem);
			// file select popup menu
			frame.panelPopupMenu = new JPopupMenu();
			JMenuItem popupRemoveItem = new JMenuItem(frame.messages.getMessage("ccFrame.removeSelected"));
			popupRemoveItem.setActionCommand("REMOVE_SELECTED");
			popupRemoveItem.addActionListener(frame.menuActions);
			frame.panelPopupMenu.add(popupRemoveItem);
			JMenuItem popupClearItem = new JMenuItem(frame.messages.getMessage("ccFrame.removeAll"));
			popupClearItem.setActionCommand("REMOVE_ALL");
			popupClearItem.addActionListener(frame.menuActions);
			frame.panelPopupMenu.add(popupClearItem);
			// main tab
			JTabbedPane tabbedPane = new JTabbedPane();
			// Kept equal to the selected tab; the change listener added below updates it on each
			// switch.
			frame.tabIndex = 0;
			// Each tab label is HTML with white, left-aligned text, a fixed 100px body width and
			// three non-breaking spaces before the text, so the left-side tabs line up at one
			// width.
			String htmlStart = "<html><body style=\"color:#FFFFFF;text-align: left; width: 100px;padding-right:5px;border:none;\">"
					+ "&nbsp;&nbsp;&nbsp;";
			String htmlEnd = "</body></html>";
			tabbedPane.setUI(new StyledTabbedPaneUI());
			tabbedPane.setFocusable(false);
			// Tab order matters: index 0 must stay the watermark panel, because
			// StartupTabChangeListener enables the Open and Save items only at index 0.
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("watermarkFrame.watermark") + htmlEnd,
					IconLoader.loadIcon("images/stamp16.png"), frame.buildWatermarkPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("qrcodeFrame.qrcode") + htmlEnd,
					IconLoader.loadIcon("images/qrcode16.png"), frame.buildQrPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("grayScaleFrame.grayScale") + htmlEnd,
					IconLoader.loadIcon("images/greyscale16.png"), frame.buildGrayScalePanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("stripFrame.strip") + htmlEnd,
					IconLoader.loadIcon("images/strip16.png"), frame.buildStripPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("thumbnailFrame.thumbnail") + htmlEnd,
					IconLoader.loadIcon("images/thumbnail16.png"), frame.buildThumbnailPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("fadingFrame.fadeOut") + htmlEnd,
					IconLoader.loadIcon("images/fadeout16.png"), frame.buildFadePanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("brightnessFrame.brightness") + htmlEnd,
					IconLoader.loadIcon("images/brightness16.png"), frame.buildBrightnessPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("blurFrame.blur") + htmlEnd,
					IconLoader.loadIcon("images/blur16.png"), frame.buildBlurPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("borderFrame.border") + htmlEnd,
					IconLoader.loadIcon("images/border16.png"), frame.buildBorderPanel());
			tabbedPane.addTab(htmlStart + frame.messages.getMessage("multiFrame.multi") + htmlEnd,
					IconLoader.loadIcon("images/multi16.png"), frame.buildMultiPanel());
			tabbedPane.setSelectedIndex(0);
			tabbedPane.setTabPlacement(JTabbedPane.LEFT);
			// Added after all tabs exist and index 0 is selected, so building the pane does not
			// fire it.
			tabbedPane.addChangeListener(new StartupTabChangeListener(this, tabbedPane));

			JPanel panel = new JPanel(new BorderLayout());
			panel.setBackground(PlatformUtil.parseColor("0078D7"));
			panel.add(tabbedPane, BorderLayout.CENTER);

			panel.add(frame.buildFileListPanel(), BorderLayout.EAST);
			SpeedScrollPane scrollPane = new SpeedScrollPane(panel);
			frame.getContentPane().add(scrollPane, BorderLayout.CENTER);
			if (!MainLauncher.licensed) {
				frame.registrationBar = frame.buildRegistrationBar();
				frame.getContentPane().add(frame.registrationBar, BorderLayout.SOUTH);
			}
			// pack makes the frame displayable, which requestFocusInWindow needs to give the
			// watermark text the initial focus.
			frame.pack();
			frame.watermarkText.requestFocusInWindow();

			// keep the restored window size within the screen
			if (!windowState.equalsIgnoreCase("MAX")) {
				// Example: on a 1920 by 1080 screen, a stored 2000 by 1100 becomes 1900 by 1050; a
				// width or height of 0 is left as it is.
				if (width > Toolkit.getDefaultToolkit().getScreenSize().width - 20) {
					width = Toolkit.getDefaultToolkit().getScreenSize().width - 20;
				}
				if (height > Toolkit.getDefaultToolkit().getScreenSize().height - 30) {
					height = Toolkit.getDefaultToolkit().getScreenSize().height - 30;
				}
			}
			// splash window display
			JFrame dummyFrame = new JFrame();
			// The window state and clamped size go to SplashWindow along with the main frame and a
			// separate new JFrame; this method itself neither sizes nor shows the main frame.
			SplashWindow splash = new SplashWindow(frame.messages, dummyFrame, frame, windowState, width,
					height);

			// update reminder dialog
			if (MainLauncher.licensed) {
				// The reference date is decoded from SerialFormatter.implementationTitle;
				// LocalDate.parse needs ISO yyyy-MM-dd text and throws DateTimeParseException,
				// which is not caught here.
				LocalDate dateFrom = LocalDate.parse(PlatformUtil.decodeDate(SerialFormatter.implementationTitle));
				LocalDate dateTo = LocalDate.now();
				long diffDays = ChronoUnit.DAYS.between(dateFrom, dateTo);
				// Example: 400 days after the reference date with no stored reminder date, the
				// dialog shows; if the last reminder was 20 days ago it stays hidden, and it shows
				// again only after 31 days or more.
				if (diffDays > 365L && noHint == 0) {
					if (lastDate.length() == 0) {
						UpdateReminderDialog dialog = new UpdateReminderDialog(frame,
								frame.messages);
						dialog.setVisible(true);
					} else {
						LocalDate dateLastFrom = LocalDate.parse(PlatformUtil.decodeDate(lastDate));
						long diffLastDate = ChronoUnit.DAYS.between(dateLastFrom, dateTo);
						if (diffLastDate > 30L) {
							UpdateReminderDialog dialog = new UpdateReminderDialog(frame, frame.messages);
							dialog.setVisible(true);
						}
					}
				}
			}
		} catch (SQLException sqE) {
			// Both failures are only printed; every step after the failing call is skipped, so the
			// GUI may be left partly built.
			sqE.printStackTrace();
		} catch (DatabaseException dE) {
			dE.printStackTrace();
		}
	}
}
