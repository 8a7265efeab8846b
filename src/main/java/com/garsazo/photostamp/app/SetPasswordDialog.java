/*
 * Modal dialog for changing the stored password. The constructor binds Escape to close the dialog,
 * creates the three password fields and reads the current value of the PASSWORD config entry,
 * decrypting it when it is non-empty. showDialog() lays out the form and blocks until the dialog
 * is disposed. Save runs savePassword(), which checks the old password, then the minimum length,
 * then the confirmation, and stores the new value. The new value is encrypted when non-empty, and
 * the change is committed. An empty new password with an empty confirmation is stored as an empty
 * value.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.FormLayout2;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.ConfigEntry;

final public class SetPasswordDialog extends JDialog {

  // UI components
  private JFrame parentFrame;
  private Messages messages;
  private JPasswordField oldPasswordField; // old password field
  protected JPasswordField newPasswordField; // new password field
  private JPasswordField confirmPasswordField; // confirm password field
  /**
   * Set to true by savePassword() only after a commit; cleared by the cancel button and by the
   * Escape key.
   */
  boolean confirmed;

  // Current password
  private String storedPassword;

  private ActionListener saveListener;
  private ActionListener cancelListener;

  /**
   * Reads the current password from the PASSWORD config entry before the dialog is shown, so that
   * savePassword() can compare against it. If it cannot be read, storedPassword is null and matches no
   * entry.
   */
  protected SetPasswordDialog(JFrame parentFrame, Messages messages) {
    super(parentFrame, "", true);
    JRootPane rootPane = this.getRootPane();
    // Binding Escape on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes it work
    // whichever field has focus.
    InputMap im = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    KeyStroke escape = KeyStroke.getKeyStroke("ESCAPE");
    im.put(escape, "escape");
    ActionMap am = rootPane.getActionMap();
    am.put("escape", new EscapeKeyAction(this));
    this.oldPasswordField = new JPasswordField(20);
    this.newPasswordField = new JPasswordField(20);
    this.confirmPasswordField = new JPasswordField(20);

    this.confirmed = false;
    // Empty default, replaced by the value read from the database below.
    storedPassword = "";

    saveListener = new SaveListener2(this);

    cancelListener = new CancelPasswordListener(this);

    this.parentFrame = parentFrame;
    this.messages = messages;

    // retrieve current password
    try (Connection conn = ImageStamper.openDatabase()) {
      ConfigEntry cfgEntry = new ConfigEntry();
      cfgEntry.setKey("PASSWORD");
      // With the key set to PASSWORD, create(conn) is followed by getValue() to obtain the stored
      // text.
      cfgEntry.create(conn);
      storedPassword = cfgEntry.getValue();
      // Only non-empty values are decrypted. An empty entry means no password is set, and in that
      // case an empty old-password field matches it.
      if (storedPassword.length() > 0) {
        storedPassword = ImageStamper.decrypt(storedPassword);
      }
    } catch (SQLException ex) {
      // Read failures are printed only; the dialog still opens, but no old-password entry can
      // match.
      ex.printStackTrace();
      // a password that cannot be read matches no entry
      storedPassword = null;
    } catch (DatabaseException ex) {
      ex.printStackTrace();
      storedPassword = null;
    }
  }

  protected final void showDialog() {
    JPanel contentPanel = new JPanel();
    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
    contentPanel.add(ImageStamper.createHintPanel("textMesg.password"));

    this.setTitle(messages.getMessage("documentFrame.setPassword"));
    // Input panel
    JPanel inputPanel = new JPanel(new FormLayout2());
    inputPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    inputPanel.add(new JLabel(messages.getMessage("documentFrame.oldPwd") + " : "));
    inputPanel.add(this.oldPasswordField);
    inputPanel.add(new JLabel(messages.getMessage("documentFrame.newPwd") + " : "));
    inputPanel.add(this.newPasswordField);
    inputPanel.add(new JLabel(messages.getMessage("documentFrame.newPwd2") + " : "));
    inputPanel.add(this.confirmPasswordField);
    contentPanel.add(inputPanel);
    // Content pane
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    Container content = this.getContentPane();
    JButton okButton;
    JButton cancelButton;

    okButton = new JButton(this.messages.getMessage("button.save"));
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(this.saveListener);

    // The cancel button to close the dialog box
    cancelButton = new JButton(this.messages.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(this.cancelListener);

    content.add(WordingDao.createButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
    pack();
    setResizable(false);
    setLocation(parentFrame.getToolkit().getScreenSize().width / 2 - parentFrame.getWidth() / 2,
        parentFrame.getToolkit().getScreenSize().height / 2 - parentFrame.getHeight() / 2);
    setLocationRelativeTo(parentFrame);
    // Blocks here until the save, cancel or Escape handler disposes the dialog.
    setVisible(true);
  }

  /**
   * Read after showDialog() returns to learn whether the password was saved.
   */
  public final boolean isConfirmed() {
    return confirmed;
  }

  final void savePassword() {
    // The old password must match first; when no password is set, the old field must be left
    // empty.
    if (!(new String(oldPasswordField.getPassword())).equals(storedPassword)) {
      String[] text = new String[1];
      text[0] = messages.getMessage("documentFrame.incorrectOldPwd");
      Dialogs.showMessage(parentFrame, messages.getMessage("documentFrame.setPassword"),
          messages.getMessage("documentFrame.setPassword"), text, null);
      this.confirmed = false;
      return;
    }
    // Lengths 1 to 5 are rejected. Length 0 is allowed and clears the password, and 6 or more
    // passes this check.
    if (newPasswordField.getPassword().length > 0
        && newPasswordField.getPassword().length < 6) {
      String[] text = new String[1];
      text[0] = messages.getMessage("documentFrame.pwdLength");
      Dialogs.showMessage(parentFrame, messages.getMessage("documentFrame.setPassword"),
          messages.getMessage("documentFrame.setPassword"), text, null);
      this.confirmed = false;
      return;
    }
    // Both fields empty, or both holding equal text, proceeds to saving. For example, 'abcdef'
    // with confirmation 'abcdeg' goes to the mismatch message.
    if ((newPasswordField.getPassword().length == 0 && confirmPasswordField
        .getPassword().length == 0)
        || (new String(newPasswordField.getPassword()).equals(new String(
            confirmPasswordField.getPassword())))) {// match
      try {
        // persist new password
        try (Connection conn = ImageStamper.openDatabase()) {
          ConfigEntry cfgEntry = new ConfigEntry();
          cfgEntry.setKey("PASSWORD");
          // An empty value stays unencrypted, so the constructor's length check reads it back as
          // no password.
          String pwd = new String(newPasswordField.getPassword());
          if (pwd.length() > 0) {
            pwd = ImageStamper.encrypt(pwd);
          }
          cfgEntry.setValue(pwd);
          cfgEntry.save(conn);
          // Runs before confirmed is set, so a true confirmed means commit() returned without an
          // exception.
          conn.commit();
          // Only a saved password confirms and closes the dialog; after a failure it stays open.
          this.confirmed = true;
          this.dispose();
        } catch (SQLException ex) {
          // Database failures are only printed; the dialog stays open and confirmed keeps its
          // previous value.
          ex.printStackTrace();
        } catch (DatabaseException ex) {
          ex.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      String[] text = new String[1];
      text[0] = messages.getMessage("documentFrame.pwdMisMatch");
      Dialogs.showMessage(parentFrame, messages.getMessage("documentFrame.setPassword"),
          messages.getMessage("documentFrame.setPassword"), text, null);
      // The mismatch leaves the dialog open so both new-password fields can be edited again.
      this.confirmed = false;
      return;
    }
  }
}
