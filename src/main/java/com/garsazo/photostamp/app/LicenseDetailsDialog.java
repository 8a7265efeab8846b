/*
 * Builds a modal dialog with an icon on the left, a text column in the centre and OK and Close
 * buttons at the bottom. The text column stacks two HTML labels around a red price row that acts
 * as an order link and an indented italic money-back line. OK disposes the dialog and then asks
 * the parent MainFrame to check registration. Close, Escape and the price link are wired through
 * separate small listener classes that hold this dialog. The constructor only builds, sizes and
 * places the dialog; showing it is left to the caller.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * License Details Dialog Class
 * It displays the license details and price with an order link,
 * and a button that hands over to the main frame's registration check
 */
public final class LicenseDetailsDialog extends JDialog {

  private Messages strings;
  JFrame parentFrame;

  public LicenseDetailsDialog(JFrame jframe, Messages messages) {
    // Modal on the given frame; the empty title is replaced from messages below.
    super(jframe, "", true);
    parentFrame = jframe;
    InputMap inputmap;
    ActionMap actionmap;
    // Escape closes the dialog from any focused child.
    inputmap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
    actionmap = getRootPane().getActionMap();
    actionmap.put("escape", new LicenseEscapeAction(this));
    strings = messages;
    setTitle(strings.getMessage("unregisteredBox.name"));
    JPanel jpanel = new JPanel();
    jpanel.add(new JLabel(IconLoader.loadIcon("images/icon_96x96.png")));
    getContentPane().add(jpanel, BorderLayout.WEST);
    jpanel = new JPanel();
    jpanel.setBorder(new EmptyBorder(5, 5, 5, 15));
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.Y_AXIS));
    String textColor = "#000000";
    // A JLabel whose text starts with <html> is rendered as HTML, and message values are inserted
    // as they are, so any markup in them is rendered too.
    String html = "<html><body><br><font style='font-family:" + strings.getFontName() +
        ";font-size:10px;font-weight:normal;color:" + textColor + "'>" +
        "<font style='font-weight:bold;font-size:16px;color:" + textColor + "'> " +
        strings.getMessage("unregisteredBox.licenseDetailstitle") + "</font> " +
        "<br><br>"
        + " " + strings.getMessage("unregisteredBox.licenseDetails1") +
        "<br><br><u>" + strings.getMessage("unregisteredBox.licenseDetails4") + "</u>" +
        "<p style='padding-top:8;'>- " + strings.getMessage("unregisteredBox.trialVersionStmt4") + " : <i>" +
        strings.getMessage("unregisteredBox.trialVersionStmt4a") + "</i></p>" +
        "<p style='padding-top:8;'>- " + strings.getMessage("unregisteredBox.trialVersionStmt5") + " : <i>" +
        strings.getMessage("unregisteredBox.trialVersionStmt5a") + "</i></p>" +
        "<br>" +
        "</body></html>";
    jpanel.add(new JLabel(html));
    JLabel jlabel = new JLabel();
    // Built from a fresh label's font name, so the price uses the look-and-feel's default family,
    // in bold, at a size scaled through PlatformUtil.
    Font font = new Font(jlabel.getFont().getName(), Font.BOLD, PlatformUtil.scale(14));
    // With alignmentX 0 the row lines up left in the BoxLayout.
    JPanel priceRow = new JPanel(new FlowLayout(FlowLayout.LEADING));
    // The price message is substituted into the licenseDetails10 pattern through Messages.format.
    jlabel = new JLabel(strings.format("unregisteredBox.licenseDetails10",
        new String[] {
        strings.getMessage("ccFrame.price")}));
    jlabel.setFont(font);
    jlabel.setForeground(PlatformUtil.parseColor("#FF0000"));
    // The listener turns this label into a link to the order page and shows a hand cursor while
    // hovering.
    jlabel.addMouseListener(new LicenseLabelMouseListener(this));
    priceRow.add(jlabel);
    priceRow.setAlignmentX(Component.LEFT_ALIGNMENT);
    jpanel.add(priceRow);
    JPanel moneyBackRow;
    // The 20 pixel left border indents the money-back line under the price.
    font = new Font(jlabel.getFont().getName(), Font.ITALIC, PlatformUtil.scale(12));
    // Zero gaps keep the italic line close under the price row.
    moneyBackRow = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
    jlabel = new JLabel(strings.getMessage("unregisteredBox.moneyback1"));
    jlabel.setFont(font);
    moneyBackRow.add(jlabel);
    moneyBackRow.setBorder(new EmptyBorder(0, 20, 0, 0));
    moneyBackRow.setAlignmentX(Component.LEFT_ALIGNMENT);
    jpanel.add(moneyBackRow);
    html = "<html><body><br><font style='font-family:" + strings.getFontName() +
        ";font-size:10px;font-weight:normal;color:" + textColor + "'>" +
        "<u>" + strings.getMessage("unregisteredBox.licenseDetails11") + "</u>" +
        "<br>" + strings.getMessage("unregisteredBox.licenseDetails12") +
        "<br><br>" +
        "</body></html>";
    jpanel.add(new JLabel(html));
    // West holds the icon, Center this text column and South the buttons.
    getContentPane().add(jpanel, BorderLayout.CENTER);

    // OK must dispose the dialog before the registration check runs; Close and Escape only dispose
    // it.
    JButton okButton = new JButton(strings.getMessage("unregisteredBox.licenseDetails13"));
    LicenseOkListener okListener = new LicenseOkListener(this);
    okButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
    okButton.addActionListener(okListener);
    JButton closeButton = new JButton(strings.getMessage("button.close"));
    closeButton.setIcon(IconLoader.loadIcon("images/close16.png"));
    closeButton.addActionListener(new LicenseCloseListener(this));
    getContentPane().add(WordingDao.createButtonPanel(okButton, closeButton), BorderLayout.SOUTH);
    // pack must come before setLocationRelativeTo, so the final size is known when the dialog is
    // centred on the frame.
    pack();
    setResizable(false);
    setLocationRelativeTo(jframe);
  }
}
