/*
 * Modal dialog that collects a license Id and an owner name for registration. buildContent must be
 * called after construction. It derives a key from the machine's MAC address through
 * ImageStamper.encrypt and shows that key read-only. It also attaches LicenseKeyWatcher, so the
 * disk Id field unlocks only when the typed license Id ends with a dash plus the key's uppercase
 * tail. OK and Cancel store the outcome in confirmed, which the caller reads through isConfirmed
 * once the dialog has closed.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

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
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import com.garsazo.photostamp.imaging.AsyncTask;
import com.garsazo.photostamp.imaging.DatabaseException;
import com.garsazo.photostamp.imaging.FormLayout2;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.SerialFormatter;
import com.garsazo.photostamp.imaging.UpperCaseDocument;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * License information dialog.
 */
public final class LicenseDialog extends JDialog
{
  private JFrame owner;
  /**
   * Set to true by LicenseSubmitListener and to false by LicenseCancelListener; Escape leaves it
   * unchanged, so a fresh dialog closed with Escape reports false.
   */
  boolean confirmed;
  protected JTextField licenseIdField;
  protected JTextField ownerField;
  private JTextField keyField;
  protected JTextField diskIdField;
  /**
   * Package-visible so the listeners can load their message text from it.
   */
  Messages bundle;
  private ActionListener okAction;
  private ActionListener cancelAction;

  /**
   * Constructor. See buildContent() for building up the UI.
   * @param frame The parent frame.
   * @param labels The UI resource bundle.
   */
  protected LicenseDialog(JFrame frame, Messages labels)
  {
    // The third argument makes the dialog modal, so setVisible(true) in buildContent blocks until
    // a listener disposes the dialog.
    super(frame, "", true);

    // Get the root pane to install the key and action maps into.
    JRootPane cellarPane = getRootPane();
    InputMap inputMap = cellarPane.getInputMap(JComponent.
                                              WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    KeyStroke escapeKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    // Escape works from any focused field because the binding sits in the root pane's
    // ancestor-of-focused-component map.
    inputMap.put(escapeKey, "escape");

    ActionMap actionMap = cellarPane.getActionMap();
    actionMap.put("escape", new EscapeAction(this));

    okAction = new LicenseSubmitListener(this);
    cancelAction = new LicenseCancelListener(this);

    this.owner = frame;
    this.bundle = labels;
  }

  /**
   * Building up the UI of the license information dialog.
   * If you forgot to call this method, you will face
   * null pointer exception for maybe any operation.
   */
  protected final void buildContent()
  {
    // The window close button is ignored, so the dialog can only be left through OK, Cancel or
    // Escape.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle(bundle.getMessage("ccFrame.licenseInformation"));
    
    String desKey = "";
    try
    {
      // If reading the MAC address or encrypting it fails, the exception is printed and the key
      // stays empty.
      String mac = AsyncTask.getMacAddress();
      desKey = ImageStamper.encrypt(mac);
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
    catch (DatabaseException ex)
    {
      ex.printStackTrace();
    }
    final String licenseKey = desKey;
    JPanel licenseCellPanel;
    licenseCellPanel = new JPanel();
    licenseCellPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    licenseCellPanel.setLayout(new BoxLayout(licenseCellPanel, BoxLayout.PAGE_AXIS));
    licenseCellPanel.add(ImageStamper.createHintPanel("textMesg.register"));

    JPanel formCellPanel;
    formCellPanel = new JPanel(new FormLayout2());
    formCellPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    formCellPanel.add(new JLabel(bundle.getMessage("ccFrame.licenseId")));
    licenseIdField = new JTextField(30);
    licenseIdField.setDocument(new UpperCaseDocument(20, true));
    licenseIdField.getDocument().addDocumentListener(
                                                new LicenseKeyWatcher(this,
                                                                      licenseKey));
    formCellPanel.add(licenseIdField);

    formCellPanel.add(new JLabel(bundle.getMessage("ccFrame.owner")));
    ownerField = new JTextField(30);
    ownerField.setDocument(new UpperCaseDocument(true));
    formCellPanel.add(ownerField);

    formCellPanel.add(new JLabel(bundle.getMessage("ccFrame.key")));
    keyField = new JTextField(30);
    // The read-only key field shows the key, a bar and the same order entry that LicenseKeyWatcher
    // uses as the length of the key's tail.
    keyField.setText(licenseKey + "|" + SerialFormatter.order[2]);
    keyField.setEditable(false);
    formCellPanel.add(keyField);

    formCellPanel.add(new JLabel(bundle.getMessage("ccFrame.diskId")));
    diskIdField = new JTextField(30);
    diskIdField.setBackground(Color.GRAY);
    diskIdField.setEnabled(false);
    formCellPanel.add(diskIdField);

    licenseCellPanel.add(formCellPanel);

    Container panel = getContentPane();
    JButton okButton = new JButton(bundle.getMessage("button.ok"));
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(okAction);

    JButton cancelButton = new JButton(bundle.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(cancelAction);
    panel.add(WordingDao.createButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);

    getContentPane().add(licenseCellPanel, BorderLayout.CENTER);

    KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    // Pressing Enter anywhere in the window runs the same OK listener as the button.
    formCellPanel.registerKeyboardAction(okAction, enterKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
    pack();
    this.setResizable(false);

    this.setLocation(owner.getToolkit().getScreenSize().width / 2 - owner.getWidth() / 2,
                     owner.getToolkit().getScreenSize().height / 2 - owner.getHeight() / 2);
    // Centres the dialog on its owner, replacing the position computed on the line above.
    setLocationRelativeTo(owner);
    // Because the dialog is modal, this call blocks until the dialog is disposed.
    setVisible(true);
  }

  public final boolean isConfirmed()
  {
    return this.confirmed;
  }
}
