/*
 * Builds a modal dialog with an icon on the left, a bold header above one plain label per entry of
 * lines, and an OK button that disposes it. The constructor lays the dialog out and sizes it but
 * does not show it, so the caller makes it visible.
 */
package com.garsazo.patch.app;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Modal message box: an icon, a bold header, one label per line and an OK button that closes it.
 */
public class AlertBox extends JDialog {
	private static final long serialVersionUID = 1L;

	public AlertBox(JFrame parent, String title, String header, String[] lines, ImageIcon icon) {
		super(parent, title, true);
		JPanel paneText = new JPanel();
		paneText.setLayout(new BoxLayout(paneText, BoxLayout.PAGE_AXIS));
		JLabel labHeader = new JLabel(header);
		labHeader.setFont(labHeader.getFont().deriveFont(Font.BOLD));
		paneText.add(labHeader);
		// An empty lines array leaves only the header in the text column.
		for (String line : lines) {
			paneText.add(new JLabel(line));
		}

		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dispose();
			}
		});
		JPanel paneButton = new JPanel();
		paneButton.add(okButton);

		JPanel paneCore = new JPanel(new BorderLayout(10, 10));
		paneCore.setBorder(new EmptyBorder(10, 10, 10, 10));
		paneCore.add(new JLabel(icon), BorderLayout.WEST);
		paneCore.add(paneText, BorderLayout.CENTER);
		paneCore.add(paneButton, BorderLayout.SOUTH);
		setContentPane(paneCore);
		// As the default button, OK also fires on Enter.
		getRootPane().setDefaultButton(okButton);
		setResizable(false);
		// pack comes before setLocationRelativeTo so the dialog already has its final size when it
		// is centred on parent.
		pack();
		setLocationRelativeTo(parent);
	}
}
