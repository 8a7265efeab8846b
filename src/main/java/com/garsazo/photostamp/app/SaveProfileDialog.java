/*
 * Modal dialog that names a watermark profile and writes it to the resource folder as a .wtm file.
 * The constructor binds Escape and creates the save and cancel listeners. buildLayout then builds
 * the name field and buttons and shows the dialog, which blocks the caller until it closes. Typing
 * renames the profile through a document listener, and saveProfile writes the name on the first
 * line followed by the profile's XML, the layout that the profile list and its load listener read
 * back.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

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

import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.update.Watermark;
import com.garsazo.photostamp.imaging.Dialogs;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.SplashThread;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Save the watermark profile.
 */
public final class SaveProfileDialog extends JDialog
{
  private Messages bundle;
  private JButton saveButton, cancelButton;
  private ActionListener saveListener;
  private ActionListener cancelListener;
  private JFrame owner;
  /**
   * Edited in place: the name field's listener renames this object as the user types.
   */
  Watermark profile;
  JTextField nameField;
  /**
   * Null until saveProfile first derives a file name; later saves from the same dialog reuse that
   * file even if the name has changed.
   */
  private File profileFile;

  protected SaveProfileDialog(JFrame frame, Messages message, Watermark wm)
  {
    // True makes the dialog modal; the title is set once the message bundle has been stored.
    super(frame, "", true);

    JRootPane rootPane = getRootPane();
    InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
    ActionMap actionMap = rootPane.getActionMap();
    actionMap.put("escape", new CloseDialogAction2(this));

    this.saveListener = new SaveProfileListener(this);
    this.cancelListener = new CancelProfileListener(this);

    this.owner = frame;
    this.bundle = message;
    this.profile = wm;

    setTitle(this.bundle.getMessage("watermarkFrame.saveProfile"));
  }

  /**
   * Build UI.
   */
  protected final void buildLayout()
  {
    JPanel contentPanel = new JPanel();
    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
    JPanel hintPanel = ImageStamper.createHintPanel("textMesg.saveProfile");
    contentPanel.add(hintPanel);
    JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    namePanel.add(new JLabel(this.bundle.getMessage("watermarkFrame.profileName") + " : "));
    this.nameField = new JTextField(20);
    // Set before the document listener is added, so filling the field does not trigger a rename.
    this.nameField.setText(this.profile.getName());
    this.nameField.setEditable(true);
    this.nameField.getDocument().addDocumentListener(new ProfileNameDocumentListener(this));
    namePanel.add(this.nameField);
    contentPanel.add(namePanel);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    Container contentPane = getContentPane();
    this.saveButton = new JButton(this.bundle.getMessage("button.save"));
    this.saveButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    this.saveButton.addActionListener(this.saveListener);
    this.cancelButton = new JButton(this.bundle.getMessage("button.cancel"));
    this.cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    this.cancelButton.addActionListener(this.cancelListener);
    contentPane.add(WordingDao.createButtonPanel(this.saveButton, this.cancelButton), BorderLayout.SOUTH);
    pack();
    setResizable(false);
    setLocation(this.owner.getToolkit().getScreenSize().width / 2 - this.owner.getWidth() / 2, this.owner.getToolkit().getScreenSize().height / 2 - this.owner.getHeight() / 2);
    setLocationRelativeTo(this.owner);
    setVisible(true);
  }

  /**
   * Save watermark profile.
   */
  final void saveProfile()
  {
    try
    {
      // A blank or all-space name is refused with a message, and the dialog stays open.
      if (this.profile.getName().trim().length() == 0)
      {
        String msg = this.bundle.getMessage("watermarkFrame.provideProfileName");
        Dialogs.showMessage(this.owner, this.bundle.getMessage("watermarkFrame.saveProfile"), this.bundle.getMessage("watermarkFrame.saveProfile"), new String[] { msg }, null);
        return;
      }
      // File content is the name, a newline, then the profile's XML; the readers split on newlines
      // and use the first two parts.
      String str = "";
      str = str + this.profile.getName() + "\n";
      str = str + this.profile.toXml();
      if (this.profileFile == null)
      {
        // The name is URL-encoded with UTF-8 to build the file name; for example, a name of my
        // logo becomes my+logo.wtm.
        this.profileFile = new File(ConfigEntry.getPath("resource"), URLEncoder.encode(this.profile.getName(), "UTF-8") + ".wtm");
      }
      if (!this.profileFile.exists())
        this.profileFile.createNewFile();
      ImageStamper.writeFile(this.profileFile, str);
      // A splash thread confirms the save and then the dialog closes; on an IOException neither
      // runs, the stack trace is printed and the dialog stays open.
      SplashThread t = new SplashThread(this.owner, this.bundle.getMessage("watermarkFrame.profileSave"));
      t.start();
      dispose();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
}
