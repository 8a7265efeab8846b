/*
 * Builds a modal notice with a message, a checkbox and OK; the constructor only lays it out and
 * the caller shows it. OK, the Enter key through the default button, and the close box all end in
 * close(), which writes the reminder settings to the database and then disposes the dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.ConfigEntry;

/**
 * Reminds a licensed user of a release more than a year old to check for an update. Closing it
 * stores today as LAST_UPDATE_REMINDER_DATE (yyyyMMdd); ticking "do not remind me again" stores
 * DISABLE_UPDATE_REMINDER "true".
 */
final class UpdateReminderDialog extends JDialog {

	private final JCheckBox disableBox;

	UpdateReminderDialog(JFrame owner, Messages messages) {
		super(owner, messages.getMessage("updateReminder.title"), true);
		// The HTML body width makes the label wrap the message at about 300 pixels instead of
		// running it on one line.
		JLabel text = new JLabel("<html><body style=\"width:300px\">" + messages.getMessage("updateReminder.mesg") + "</body></html>");
		text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.disableBox = new JCheckBox(messages.getMessage("updateReminder.dontRemindAgain"));
		JButton okButton = new JButton(messages.getMessage("button.ok"));
		okButton.addActionListener(e -> close());
		JPanel south = new JPanel(new BorderLayout());
		south.add(this.disableBox, BorderLayout.WEST);
		south.add(WordingDao.createButtonPanel(okButton), BorderLayout.EAST);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		// Closing must not dispose directly, or the date would not be recorded; the listener below
		// routes it to close().
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		pack();
		setLocationRelativeTo(owner);
	}

	private void close() {
		try {
			Connection conn = ImageStamper.openDatabase();
			ConfigEntry entry = new ConfigEntry();
			entry.setKey("LAST_UPDATE_REMINDER_DATE");
			// The code "YMD" becomes the pattern yyyyMMdd, so the stored value is the current
			// local date as eight digits.
			entry.setValue(PlatformUtil.formatTimestamp(new Timestamp(System.currentTimeMillis()), "YMD"));
			entry.save(conn);
			// The same entry object is reused: its key and value are replaced and it is saved a
			// second time.
			if (this.disableBox.isSelected()) {
				entry.setKey("DISABLE_UPDATE_REMINDER");
				entry.setValue("true");
				entry.save(conn);
			}
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dispose();
	}
}
