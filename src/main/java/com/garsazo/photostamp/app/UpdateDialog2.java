/*
 * Holds what the update offer needs until showDialog builds the window. The caller shows it and,
 * once that blocking call returns, reads whether Update was pressed. Update sets the flag before
 * disposing, while Cancel and the window's close box leave it false.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Modal box offering the newer version; isUpdateRequested tells whether the user chose to update.
 */
public final class UpdateDialog2 extends JDialog {

  private JFrame owner;
  private Messages messages;
  private String current;
  private String latest;
  private boolean updateRequested = false;

  public UpdateDialog2(JFrame owner, Messages messages, String current, String latest) {
    // Modal, so setVisible in showDialog blocks; the title reuses the update button's text.
    super(owner, messages.getMessage("updateFrame.update"), true);
    this.owner = owner;
    this.messages = messages;
    this.current = current;
    this.latest = latest;
  }

  /**
   * Builds the dialog and shows it; the call blocks until the dialog is closed.
   */
  final void showDialog() {
    JPanel textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));
    textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    textPanel.add(new JLabel(messages.getMessage("updateFrame.newVersion")));
    textPanel.add(new JLabel(messages.getMessage("updateFrame.currentVersion") + " " + current));
    textPanel.add(new JLabel(messages.getMessage("updateFrame.latestVersion") + " " + latest));
    getContentPane().add(textPanel, BorderLayout.CENTER);

    JButton updateButton = new JButton(messages.getMessage("updateFrame.update"));
    // IconLoader gives null for a missing image, which leaves the button without an icon.
    updateButton.setIcon(IconLoader.loadIcon("images/update24.png"));
    updateButton.addActionListener(e -> {
      // Set before dispose so the flag is already in place when the caller's showDialog call
      // returns.
      updateRequested = true;
      dispose();
    });
    JButton cancelButton = new JButton(messages.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(e -> dispose());
    getContentPane().add(WordingDao.createButtonPanel(updateButton, cancelButton), BorderLayout.SOUTH);
    // Sized after all content is added, then fixed in size and centred on the owner before
    // showing, since setVisible does not return until the dialog is disposed.
    pack();
    setResizable(false);
    setLocationRelativeTo(owner);
    setVisible(true);
  }

  final boolean isUpdateRequested() {
    return updateRequested;
  }
}
