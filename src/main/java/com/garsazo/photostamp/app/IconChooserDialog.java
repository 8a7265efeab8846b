/*
 * Lets the user pick one image from the stock icon folder. showIconChooser lists the folder's
 * readable images as icons and blocks while the modal dialog is open. It records in confirmed
 * whether the dialog was closed with a selection. Callers check isConfirmed before calling
 * getSelectedIconName, which returns the chosen icon's file name.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.WordingDao;
import com.garsazo.photostamp.update.ConfigEntry;

/**
 * Modal chooser showing the images of the stock icon folder; the one picked becomes the watermark
 * image.
 */
public final class IconChooserDialog extends JDialog {

  private MainFrame owner;
  private Messages messages;
  private JList iconList = new JList();
  private boolean confirmed = false;

  public IconChooserDialog(MainFrame owner, Messages messages) {
    super(owner, messages.getMessage("ccFrame.insertIcon"), true);
    this.owner = owner;
    this.messages = messages;
  }

  /**
   * Builds the dialog and shows it; the call blocks until the dialog is closed.
   */
  final void showIconChooser() {
    // Each icon's description is its file name, which getSelectedIconName returns.
    Vector<ImageIcon> icons = new Vector<ImageIcon>();
    // list returns null when the folder is missing or unreadable, which leaves the list empty.
    String[] names = new File(ConfigEntry.getPath("stockicon")).list();
    if (names != null) {
      Arrays.sort(names);
      for (String name : names) {
        // Only names whose extension is among the ImageIO reader suffixes are kept, so other files
        // in the folder are left out. Sorting first keeps the icons in name order.
        if (Arrays.asList(ImageIO.getReaderFileSuffixes()).contains(PlatformUtil.getExtension(name))) {
          icons.add(new ImageIcon(new File(ConfigEntry.getPath("stockicon"), name).getPath(), name));
        }
      }
    }
    iconList.setListData(icons);
    iconList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Horizontal wrap with a visible row count of -1 fills each row as far as the viewport width
    // allows before starting the next.
    iconList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
    iconList.setVisibleRowCount(-1);
    JScrollPane scrollPane = new JScrollPane(iconList);
    scrollPane.setPreferredSize(new Dimension(PlatformUtil.scale(400), PlatformUtil.scale(300)));
    getContentPane().add(scrollPane, BorderLayout.CENTER);

    JButton okButton = new JButton(messages.getMessage("button.select"));
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(e -> {
      // OK with nothing selected keeps the dialog open, so confirmed becomes true only when a
      // selection exists.
      if (iconList.getSelectedValue() != null) {
        confirmed = true;
        dispose();
      }
    });
    JButton cancelButton = new JButton(messages.getMessage("button.cancel"));
    cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    cancelButton.addActionListener(e -> dispose());
    getContentPane().add(WordingDao.createButtonPanel(okButton, cancelButton), BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(owner);
    setVisible(true);
  }

  final boolean isConfirmed() {
    return confirmed;
  }

  /**
   * The file name of the chosen icon inside the stock icon folder.
   */
  final String getSelectedIconName() {
    // The cast holds because the list data is built only from ImageIcon objects.
    return ((ImageIcon) iconList.getSelectedValue()).getDescription();
  }
}
