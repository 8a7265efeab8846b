/*
 * Modal dialog that asks for the password before the caller continues. buildAndShow() lays out two
 * labels, a password field and OK/Cancel buttons, then blocks in setVisible(true) until the dialog
 * is disposed. Pressing Enter in the field and clicking OK both run checkPassword().
 * checkPassword() either shows an error and leaves the dialog open, or sets confirmed and disposes
 * the dialog. Cancel clears confirmed and disposes. The caller reads isConfirmed() after
 * buildAndShow() returns.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Modal prompt for the password. isConfirmed() reports whether the entry matched the expected password.
 */
final public class OpenPasswordDialog extends JDialog {

  // UI components
  private JFrame parentFrame;
  private Messages messages;
  private JPasswordField passwordField;
  /**
   * Package-private so the listeners can set it directly; it is set to true only by a successful
   * checkPassword().
   */
  boolean confirmed = false;

  // Actual password we need to check
  private String expectedPassword;

  /**
   * These are created during field initialization and receive this before the constructor body
   * runs; the listeners only store the reference.
   */
  private ActionListener okListener = new OkListener(this);
  private ActionListener cancelListener = new CancelOpenListener(this);

  protected OpenPasswordDialog(JFrame parentFrame, Messages messages,
      String password) {
    // Modal, so setVisible(true) in buildAndShow() blocks the caller until the dialog is disposed.
    super(parentFrame, "", true);
    this.parentFrame = parentFrame;
    this.messages = messages;
    expectedPassword = password;
  }

  protected final void buildAndShow() {
    this.setTitle(messages.getMessage("documentFrame.plsInputPassword"));
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
    contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    // Content pane
    contentPanel.add(new JLabel(messages
        .getMessage("documentFrame.systemProtected")));
    contentPanel.add(new JLabel(messages
        .getMessage("documentFrame.inputPasswordOpen")));

    // Input panel
    JPanel inputPanel = new JPanel();
    inputPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    this.passwordField = new JPasswordField(30);
    passwordField.addActionListener(new SubmitListener(this));
    inputPanel.add(this.passwordField);
    contentPanel.add(inputPanel);
    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
    Container content = this.getContentPane();
    JButton okButton;
    JButton cancelButton;

    okButton = new JButton(messages.getMessage("ok"));
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(okListener);

    // The cancel button to close the dialog box
    cancelButton = new JButton(messages.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(cancelListener);

    content.add(WordingDao.createButtonPanel(okButton, cancelButton),
        BorderLayout.SOUTH);
    pack();
    this.setResizable(false);
    this
        .setLocation(parentFrame.getToolkit().getScreenSize().width / 2
            - parentFrame.getWidth() / 2, parentFrame.getToolkit()
            .getScreenSize().height
            / 2 - parentFrame.getHeight() / 2);
    // Overrides the screen-centered position set just above; the dialog ends up placed relative to
    // parentFrame.
    this.setLocationRelativeTo(parentFrame);
    // Blocks here until one of the listeners disposes the dialog.
    this.setVisible(true);
  }

  public final boolean isConfirmed() {
    return confirmed;
  }

  final void checkPassword() {
    this.confirmed = false;
    // Compares the whole typed text. An empty entry matches only an empty expected password, and a
    // null expected password matches no entry.
    if (!(new String(passwordField.getPassword())).equals(expectedPassword)) {
      String[] text = new String[1];
      text[0] = messages.getMessage("documentFrame.incorrectPwd");
      Dialogs.showMessage(parentFrame, messages
          .getMessage("documentFrame.password"), messages
          .getMessage("documentFrame.password"), text, null);
      // The dialog stays open after the error message, so the user can try again or cancel.
      this.confirmed = false;
    } else {
      this.confirmed = true;
      this.dispose();
    }
  }
}
