/*
 * Lets the user edit two folder paths in text fields that start from MainFrame.lastOutputFolder
 * and MainFrame.outputFolder. Callers construct the dialog and then call buildUi, which lays it
 * out and blocks while it is shown. Save writes both paths to the CONFIG table through
 * ConfigEntry, copies them back into the same two statics and closes the dialog. Cancel closes it
 * without writing anything.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.FormLayout2;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.ConfigEntry;

/**
 * Modal dialog for the default source folder (where adding files starts) and destination folder.
 * Saving writes SOURCE_FOLDER and DESTINATION_FOLDER and the statics AppStartupTask loads them into.
 */
public final class FolderSettingsDialog extends JDialog {

  private MainFrame owner;
  Messages messages;
  /**
   * The source field is read from lastOutputFolder and written back there, and the destination
   * field does the same with outputFolder.
   */
  JTextField sourceField = new JTextField(MainFrame.lastOutputFolder, 30);
  JTextField destinationField = new JTextField(MainFrame.outputFolder, 30);

  public FolderSettingsDialog(MainFrame owner, Messages messages) {
    super(owner, "", true);
    this.owner = owner;
    this.messages = messages;
  }

  /**
   * Builds the dialog and shows it; the call blocks until the dialog is closed.
   */
  final void buildUi() {
    setTitle(messages.getMessage("menu.folder"));
    JPanel inputPanel = new JPanel(new FormLayout2());
    inputPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    inputPanel.add(new JLabel(messages.getMessage("folderFrame.source") + " : "));
    // Each row pairs a field with a Browse button whose listener receives this dialog.
    inputPanel.add(fieldPanel(sourceField, new SourceFolderBrowser(this)));
    inputPanel.add(new JLabel(messages.getMessage("folderFrame.destination") + " : "));
    inputPanel.add(fieldPanel(destinationField, new DestinationFolderBrowser(this)));
    getContentPane().add(inputPanel, BorderLayout.CENTER);

    JButton saveButton = new JButton(messages.getMessage("button.save"));
    saveButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    saveButton.addActionListener(e -> saveSettings());
    JButton cancelButton = new JButton(messages.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(e -> dispose());
    getContentPane().add(WordingDao.createButtonPanel(saveButton, cancelButton), BorderLayout.SOUTH);
    pack();
    setResizable(false);
    setLocationRelativeTo(owner);
    setVisible(true);
  }

  /**
   * A text field with its browse button on the right.
   */
  private JPanel fieldPanel(JTextField field, ActionListener browser) {
    // BorderLayout gives the field all the spare width and keeps the button at its preferred size,
    // 5 pixels to its right.
    JPanel panel = new JPanel(new BorderLayout(5, 0));
    panel.add(field, BorderLayout.CENTER);
    JButton browseButton = new JButton(messages.getMessage("button.browse"));
    browseButton.addActionListener(browser);
    panel.add(browseButton, BorderLayout.EAST);
    return panel;
  }

  private void saveSettings() {
    try {
      Connection conn = ImageStamper.openDatabase();
      // One ConfigEntry is reused, with key and value set again before each save, so the first
      // call writes the source pair and the second writes the destination pair.
      ConfigEntry config = new ConfigEntry();
      config.setKey("SOURCE_FOLDER");
      config.setValue(sourceField.getText());
      config.save(conn);
      config.setKey("DESTINATION_FOLDER");
      config.setValue(destinationField.getText());
      config.save(conn);
      // Reached only when both saves returned without an exception.
      conn.commit();
      conn.close();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } catch (DatabaseException ex) {
      ex.printStackTrace();
    }
    // Both database exceptions are only printed. The statics are therefore updated and the dialog
    // closed even when the write failed, and the new folders then hold for this session.
    MainFrame.lastOutputFolder = sourceField.getText();
    MainFrame.outputFolder = destinationField.getText();
    dispose();
  }
}
