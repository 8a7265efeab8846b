/*
 * Shows a modal box with one localised line saying the program must be reinstalled rather than
 * updated, and an OK button that disposes it. The constructor builds the box, sizes it and centres
 * it on owner, and the caller makes it visible.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Modal box telling the user that this version cannot be updated and has to be reinstalled.
 */
public final class ReinstallDialog extends JDialog {

  public ReinstallDialog(JFrame owner, Messages messages) {
    super(owner, messages.getMessage("updateFrame.update"), true);
    JLabel label = new JLabel(messages.getMessage("updateFrame.reinstall"));
    label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    getContentPane().add(label, BorderLayout.CENTER);
    JButton okButton = new JButton(messages.getMessage("button.ok"));
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(e -> dispose());
    getContentPane().add(WordingDao.createButtonPanel(okButton), BorderLayout.SOUTH);
    // OK is the default button, so Enter also closes the box.
    getRootPane().setDefaultButton(okButton);
    pack();
    setResizable(false);
    setLocationRelativeTo(owner);
  }
}
