/*
 * Builds a modal trial notice and leaves showing it to the caller. The left side is an image drawn
 * in code: a light fill, a tower picture stretched over it and three centred lines of price and
 * licence text. The centre is an HTML label assembled from messages. At the bottom, Close only
 * disposes the dialog, while Order opens the order page and then disposes it.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.WordingDao;

/**
 * Trial Dialog Class
 * It displays the trial version messages and an order option to the user
 */
public final class TrialDialog extends JDialog {

  private Messages strings;

  public TrialDialog(JFrame jframe, Messages messages) {
    super(jframe, "", true);
    strings = messages;
    setTitle(strings.getMessage("unregisteredBox.name") + " " +
        strings.getMessage("unregisteredBox.trialVersion"));
    JPanel jpanel = new JPanel();
    // Type 2 is BufferedImage.TYPE_INT_ARGB; the image is 150 wide by 350 tall.
    BufferedImage bufferedimage = new BufferedImage(150, 350, 2);
    Graphics2D graphics2d = bufferedimage.createGraphics();
    graphics2d.setColor(PlatformUtil.parseColor("f7f7f7"));
    graphics2d.fillRect(0, 0, 150, 350);
    ImageIcon imageicon = IconLoader.loadIcon("images/unregtower.png");
    // Stretched to the full 150x350 over the fill, so any transparent parts of the picture show
    // the fill colour.
    graphics2d.drawImage(imageicon.getImage(), 0, 0, 150, 350, null);
    graphics2d.setColor(Color.BLACK);
    Font font = new Font("SansSerif", 0, 12);
    TextLayout textlayout = new TextLayout(strings.getMessage("ccFrame.price"),
        font.deriveFont(19F), new FontRenderContext(null, true, true));
    // Centres by advance: a 70 pixel line starts at (150-70)/2 = 40. The baselines at 150, 168 and
    // 184 stack the three lines.
    textlayout.draw(graphics2d, (150F - textlayout.getAdvance()) / 2.0F, 150F);
    textlayout = new TextLayout(strings.getMessage("unregisteredBox.forlifetimelicense"), font
        .deriveFont(12F), new FontRenderContext(null, true, true));
    textlayout.draw(graphics2d, (150F - textlayout.getAdvance()) / 2.0F, 168F);
    // Style 2 is italic, used for the money-back line.
    font = new Font("SansSerif", 2, 12);
    textlayout = new TextLayout(strings.getMessage("unregisteredBox.moneyback2"), font.deriveFont(
        11F), new FontRenderContext(null, true, true));
    textlayout.draw(graphics2d, (150F - textlayout.getAdvance()) / 2.0F, 184F);

    jpanel.add(new JLabel(new ImageIcon(bufferedimage)));
    getContentPane().add(jpanel, "West");
    jpanel = new JPanel();
    jpanel.setBorder(new EmptyBorder(5, 15, 5, 20));
    // Axis 1 is BoxLayout.Y_AXIS, stacking the column vertically.
    jpanel.setLayout(new BoxLayout(jpanel, 1));
    // Message values go into the markup as they are, so they may themselves hold HTML tags.
    String html = "<html><body><br><font style='font-family:" +
        strings.getFontName() + ";'>" +
        "<p style='font-weight:bold;font-size:16px;'>" + strings.getMessage("unregisteredBox.name") +
        " " + strings.getMessage("unregisteredBox.trialVersion") + "</p>" +
        "<p style='padding-top:20;'>" + strings.getMessage("unregisteredBox.trialVersionStmt1") +
        "</p>" +
        "<p style='padding-top:20;font-weight:bold;font-size:12px;color:" +
        "#f10500" + "'>" +
        strings.getMessage("unregisteredBox.trialVersionStmt2") + " " + "</p>" +
        "<p style='padding-top:20;'>" + strings.getMessage("unregisteredBox.trialVersionStmt3") +
        "</p>" +
        "<p style='padding-top:8;'> \u2022 " +
        strings.getMessage("unregisteredBox.trialVersionStmt4") + " - <i>" +
        strings.getMessage("unregisteredBox.trialVersionStmt4a") + "</i></p>" +
        "<p style='padding-top:8;'> \u2022 " +
        strings.getMessage("unregisteredBox.trialVersionStmt5") + " - <i>" +
        strings.getMessage("unregisteredBox.trialVersionStmt5a") + "</i></p>" +
        "<p style='padding-top:50;'>" +
        " &copy;&nbsp;&nbsp;" + strings.getMessage("unregisteredBox.trialVersionStmt11") +
        "<br>" + strings.getMessage("unregisteredBox.trialVersionStmt12") + " " + "<br>" +
        "<i>" + strings.getMessage("unregisteredBox.trialVersionStmt13") + "</i>" +
        "</body></html>";
    jpanel.add(new JLabel(html));
    getContentPane().add(jpanel, "Center");
    JLabel jlabel = new JLabel();
    // Style 1 is bold, for the Order button; style 0 is plain, for Close. Both sizes are scaled
    // through PlatformUtil.
    Font font1 = new Font(jlabel.getFont().getName(), 1, PlatformUtil.scale(15));
    Font font2 = new Font(jlabel.getFont().getName(), 0, PlatformUtil.scale(13));
    JButton jbutton = new JButton(strings.getMessage("button.close"));
    jbutton.setIcon(IconLoader.loadIcon("images/ok16.png"));

    TrialDialogCloseListener trialdialogcloselistener = new TrialDialogCloseListener(this);
    jbutton.setFont(font2);
    jbutton.addActionListener(trialdialogcloselistener);
    JButton jbutton1 = new JButton(strings.getMessage("button.order"));
    jbutton1.setFont(font1);
    jbutton1.setForeground(PlatformUtil.parseColor("b33232"));
    jbutton1.setOpaque(true);
    // Cursor type 12 is the hand cursor.
    jbutton1.setCursor(new Cursor(12));
    jbutton1.addActionListener(new TrialOrderListener(this));
    getContentPane().add(WordingDao.createButtonPanel(jbutton, jbutton1), "South");
    // pack runs before setLocationRelativeTo, so the dialog is centred using its final size.
    pack();
    setResizable(false);
    setLocationRelativeTo(jframe);
  }
}
