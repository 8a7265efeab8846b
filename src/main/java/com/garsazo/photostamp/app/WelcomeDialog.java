/*
 * Builds a modal greeting with a checkbox and with OK and quick start guide buttons; the caller
 * shows it. Every way out (OK, the guide button, Enter and the close box) passes through close(),
 * which stores the checkbox choice only when it is ticked and then disposes.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.ConfigEntry;

/**
 * Greets the user at startup and offers the quick start guide. Ticking "do not show again" stores
 * CONFIG SHOW_WIZARD "false", which StartupTask reads before showing this dialog.
 */
public class WelcomeDialog extends JDialog {

	private final JCheckBox hideBox;

	public WelcomeDialog(JFrame owner, Messages messages) {
		super(owner, messages.getMessage("welcomeScreen.title"), true);
		JLabel text = new JLabel("<html><body style=\"width:300px\">" + messages.getMessage("welcomeScreen.mesg") + "</body></html>");
		text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.hideBox = new JCheckBox(messages.getMessage("welcomeScreen.dontShowAgain"));
		JButton guideButton = new JButton(messages.getMessage("menu.qsg"));
		// The dialog is disposed before the guide is built, so this modal dialog does not block
		// the new guide window.
		guideButton.addActionListener(e -> {
			close();
			new GuideFrame(messages).buildUi();
		});
		JButton okButton = new JButton(messages.getMessage("button.ok"));
		okButton.addActionListener(e -> close());
		JPanel south = new JPanel(new BorderLayout());
		south.add(this.hideBox, BorderLayout.WEST);
		south.add(WordingDao.createButtonPanel(okButton, guideButton), BorderLayout.EAST);
		getContentPane().add(text, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		// Window closing is routed to close() so the checkbox is honoured there as well.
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
		// An unticked box writes nothing, leaving any stored SHOW_WIZARD value as it was.
		if (this.hideBox.isSelected()) {
			try {
				Connection conn = ImageStamper.openDatabase();
				ConfigEntry entry = new ConfigEntry();
				entry.setKey("SHOW_WIZARD");
				entry.setValue("false");
				entry.save(conn);
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dispose();
	}
}
