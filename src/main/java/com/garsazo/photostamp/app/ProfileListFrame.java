/*
 * Window that lists the saved .wtm profiles found in the resource folder and lets the user load
 * one, delete one or close the window. The constructor only binds Escape and creates the
 * listeners; buildLayout must be called afterwards to read the profiles, build the list panel and
 * buttons, and size and show the window. currentProfile holds the selection; the panel and its
 * selection listener set it, and the load, delete and double-click handlers read it.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.update.Watermark;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Lists the saved profiles from the resource folder.
 */
public final class ProfileListFrame extends JFrame
{
  /**
   * Window this frame is centred on; the load listener casts it to MainFrame to install the loaded
   * profile.
   */
  JFrame owner;
  Messages bundle;
  JButton loadButton = new JButton();
  /**
   * Starts as a new Watermark and is overwritten when the panel is built and whenever the
   * selection changes.
   */
  Watermark currentProfile = new Watermark();
  private ActionListener closeListener;
  private ActionListener loadListener;

  protected ProfileListFrame(JFrame frame, Messages message)
  {
    JRootPane rootPane = getRootPane();
    InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // Escape closes the frame from any focused child.
    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
    ActionMap actionMap = rootPane.getActionMap();
    actionMap.put("escape", new CloseFrameAction(this));
    this.closeListener = new CloseFrameListener2(this);
    this.loadListener = new LoadProfileListener(this);
    this.owner = frame;
    this.bundle = message;
  }

  /**
   * Build UI.
   */
  protected final void buildLayout()
  {
    this.setIconImage(this.owner.getIconImage());
    this.setTitle(this.bundle.getMessage("watermarkFrame.profileList"));
    JPanel contentPanel = new JPanel(new BorderLayout());
    ProfileListPanel profilePanel = new ProfileListPanel(this, this.owner, loadProfiles());
    // createPanel sets currentProfile to the first listed entry, so Load works before any click.
    contentPanel.add(profilePanel.createPanel(), BorderLayout.CENTER);
    this.loadButton = new JButton(this.bundle.getMessage("button.load"));
    this.loadButton.setIcon(IconLoader.loadIcon("images/reload16.png"));
    this.loadButton.addActionListener(this.loadListener);
    JButton cancelButton = new JButton(this.bundle.getMessage("button.close"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(this.closeListener);
    contentPanel.add(WordingDao.createButtonPanel(this.loadButton, cancelButton), BorderLayout.SOUTH);
    getContentPane().add(contentPanel, BorderLayout.CENTER);
    pack();
    // Width gets 20 pixels of slack after pack, and each side is capped at the screen size minus
    // 20 or 30; a packed 500 by 900 window on a 1366 by 768 screen becomes 520 by 738.
    int i = getWidth() + 20;
    int j = getHeight();
    if (i > Toolkit.getDefaultToolkit().getScreenSize().width - 20)
      i = Toolkit.getDefaultToolkit().getScreenSize().width - 20;
    if (j > Toolkit.getDefaultToolkit().getScreenSize().height - 30)
      j = Toolkit.getDefaultToolkit().getScreenSize().height - 30;
    setBounds(0, 0, i, j);
    setResizable(false);
    setLocation(this.owner.getToolkit().getScreenSize().width / 2 - this.owner.getWidth() / 2, this.owner.getToolkit().getScreenSize().height / 2 - this.owner.getHeight() / 2);
    setLocationRelativeTo(this.owner);
    setVisible(true);
  }

  /**
   * Load profiles from resource folder.
   */
  private static ArrayList loadProfiles()
  {
    ArrayList profiles = new ArrayList();
    try
    {
      ArrayList fileList = new ArrayList();
      // listFilesInDir fills fileList; only regular files with a wtm extension, in any letter
      // case, become entries.
      ImageStamper.listFilesInDir(new File(ConfigEntry.getPath("resource")), fileList);
      for (Object entry : fileList)
      {
        File file = (File)entry;
        if ((PlatformUtil.getExtension(file).equalsIgnoreCase("wtm")) && (file.isFile()))
        {
          Watermark profile = new Watermark();
          profile.setFile(file);
          String text = ImageStamper.readFileText(file);
          // Only the name on the first line is read here; the settings on the second line are
          // parsed later by the load listener.
          profile.setName(text.split("\n")[0]);
          profiles.add(profile);
        }
      }
    }
    catch (IOException e)
    {

    }
    // An IOException ends the scan without a message and keeps the profiles read so far; if the
    // result is empty, the panel shows one default entry.
    return profiles;
  }
}
