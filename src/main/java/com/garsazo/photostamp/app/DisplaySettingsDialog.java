package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.FormLayout2;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.ConfigEntry;

/**
 * Modal dialog for the language, the UI font and the zoom. They are saved to LANG, UI_FONT,
 * ZOOM_FONT and ZOOM_ICON and take effect at the next start.
 */
public final class DisplaySettingsDialog extends JDialog {

  /**
   * Language names in the order of the codes LanguageListener maps the index to.
   */
  private static final String[] LANGUAGES = { "English", "Fran\u00e7ais", "Deutsch",
      "\u7e41\u9ad4\u4e2d\u6587", "\u7b80\u4f53\u4e2d\u6587" };
  /**
   * This array must stay parallel to LANGUAGES: combo index i stands for LANGUAGE_CODES[i].
   */
  private static final String[] LANGUAGE_CODES = { "EN", "FR", "DE", "ZH", "GB" };

  JFrame owner;
  Messages messages;
  /**
   * saveSettings writes these fields, so they start as the running values and an untouched setting
   * is saved back unchanged.
   */
  String uiFont = MainFrame.uiFontName;
  String language = MainFrame.language;
  /**
   * Size in percent of the normal size; the zoom saved is the part above 100.
   */
  private JSpinner zoomSpinner = new JSpinner(new SpinnerNumberModel(100 + MainFrame.fontZoom, 100, 300, 25));

  public DisplaySettingsDialog(MainFrame owner, Messages messages) {
    super(owner, "", true);
    this.owner = owner;
    this.messages = messages;
    // Escape runs DisposeAction while any component inside the dialog has focus.
    getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
    getRootPane().getActionMap().put("escape", new DisposeAction(this));
  }

  /**
   * Builds the dialog and shows it; the call blocks until the dialog is closed.
   */
  final void showDialog() {
    setTitle(messages.getMessage("zoomFrame.zoom"));
    JComboBox languageBox = new JComboBox(LANGUAGES);
    // The match ignores case. If no code matches, the combo keeps its first entry, English.
    for (int i = 0; i < LANGUAGE_CODES.length; i++) {
      if (LANGUAGE_CODES[i].equalsIgnoreCase(language)) {
        languageBox.setSelectedIndex(i);
      }
    }
    // The listeners are added after the current values are selected, so they only see the user's
    // changes.
    languageBox.addItemListener(new LanguageListener(this, languageBox));
    JComboBox fontBox = new JComboBox(
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
    // If the saved font is not installed, setSelectedItem leaves the first font family selected.
    fontBox.setSelectedItem(uiFont);
    fontBox.addItemListener(new ComboSelectionListener2(this, fontBox));

    JPanel inputPanel = new JPanel(new FormLayout2());
    inputPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    inputPanel.add(new JLabel(messages.getMessage("zoomFrame.language") + " : "));
    inputPanel.add(languageBox);
    inputPanel.add(new JLabel(messages.getMessage("zoomFrame.font") + " : "));
    inputPanel.add(fontBox);
    inputPanel.add(new JLabel(messages.getMessage("zoomFrame.zoom") + " (%) : "));
    inputPanel.add(zoomSpinner);
    getContentPane().add(inputPanel, BorderLayout.CENTER);

    JButton okButton = new JButton(messages.getMessage("button.ok"));
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(new ZoomRestartListener(this));
    JButton cancelButton = new JButton(messages.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(new DisposeListener(this));
    getContentPane().add(WordingDao.createButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
    pack();
    setResizable(false);
    setLocationRelativeTo(owner);
    setVisible(true);
  }

  /**
   * Writes the chosen values to the CONFIG table.
   */
  final void saveSettings() {
    // The spinner holds 100 to 300 in steps of 25, and only the part above 100 is stored. For
    // example, 150% saves "50".
    String zoom = String.valueOf((Integer) zoomSpinner.getValue() - 100);
    // ZOOM_FONT and ZOOM_ICON always receive the same value, because one spinner drives both.
    try {
      Connection conn = ImageStamper.openDatabase();
      ConfigEntry config = new ConfigEntry();
      config.setKey("LANG");
      config.setValue(language);
      config.save(conn);
      config.setKey("UI_FONT");
      config.setValue(uiFont);
      config.save(conn);
      config.setKey("ZOOM_FONT");
      config.setValue(zoom);
      config.save(conn);
      config.setKey("ZOOM_ICON");
      config.setValue(zoom);
      config.save(conn);
      // All four keys are committed together after the last save.
      conn.commit();
      conn.close();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } catch (DatabaseException ex) {
      ex.printStackTrace();
    }
  }
}
