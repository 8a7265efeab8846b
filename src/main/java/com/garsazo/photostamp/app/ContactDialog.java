/*
 * Shows a modal box with the program icon, two localised message lines, the home page address as a
 * link-styled button and a Close button. Clicking the address hands it to ImageStamper.openUrl,
 * and Close disposes the dialog. The constructor builds and sizes the dialog, so the caller only
 * has to make it visible.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Modal box with the vendor's contact details: the home page, opened in the browser on click.
 */
public final class ContactDialog extends JDialog {

  private static final String HOME_URL = "https://www.vendor.example";

  public ContactDialog(MainFrame owner, Messages messages) {
    super(owner, messages.getMessage("menu.contactUs"), true);
    JPanel textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));
    textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    textPanel.add(new JLabel(messages.getMessage("ccFrame.progTitle")));
    textPanel.add(new JLabel(messages.getMessage("contactFrame.mesg")));
    // The HTML underline, together with the cleared border and fill and the hand cursor below,
    // makes the button look like a link rather than a button.
    JButton homeButton = new JButton("<html><u>" + HOME_URL + "</u></html>");
    homeButton.setBorderPainted(false);
    homeButton.setContentAreaFilled(false);
    homeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    homeButton.addActionListener(e -> ImageStamper.openUrl(HOME_URL));
    textPanel.add(homeButton);
    getContentPane().add(new JLabel(IconLoader.loadIcon("images/icon_96x96.png")), BorderLayout.WEST);
    getContentPane().add(textPanel, BorderLayout.CENTER);

    JButton closeButton = new JButton(messages.getMessage("button.close"));
    closeButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    closeButton.addActionListener(e -> dispose());
    getContentPane().add(WordingDao.createButtonPanel(closeButton), BorderLayout.SOUTH);
    // Close is the default button, so Enter also closes the box.
    getRootPane().setDefaultButton(closeButton);
    pack();
    setResizable(false);
    // The dialog is centred on owner after pack, once its size is known.
    setLocationRelativeTo(owner);
  }
}
