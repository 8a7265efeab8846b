/*
 * Builds the modal About box, with a logo on the left, three read-only text blocks in the centre
 * and a button row at the bottom, all of its text taken from the Messages bundle passed in. The
 * middle block joins the version, the build date, the jar's modification time, a masked license id
 * and the licensee, all read through SerialFormatter and ImageStamper.readLicenseProperty. Escape
 * is bound both to CloseDialogAction and to the CancelListener used by OK, and Enter is bound to
 * that same listener. The constructor packs the dialog, fixes its size and centres it on the
 * parent, so callers only need to make it visible.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SerialFormatter;
import com.garsazo.photostamp.imaging.WordingDao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;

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
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public final class AboutDialog extends JDialog {

    /**
     * Bundle that supplies every visible string; it is set before the title is read, so it must be
     * non-null.
     */
    private Messages resources;

    public AboutDialog(JFrame parent, Messages resources) {
        // Modal on the parent; the empty title is replaced once the resources field is set below.
        super(parent, "", true);
        JRootPane root = getRootPane();
        // Escape fires CloseDialogAction while focus is anywhere inside the dialog.
        InputMap iMap = root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        ActionMap aMap = root.getActionMap();
        aMap.put("escape", new CloseDialogAction(this));

        this.resources = resources;

        setTitle(this.resources.getMessage("aboutBox.about"));

        JPanel logoPanel = new JPanel();
        logoPanel.setOpaque(true);
        logoPanel.add(new JLabel(IconLoader.loadIcon("images/icon_96x96.png")));
        logoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.getContentPane().add(logoPanel, BorderLayout.WEST);

        String title = this.resources.getMessage("aboutBox.title");

        // First block: the title text from the bundle, drawn in MainFrame's UI font.
        JTextArea textArea1 = new JTextArea(title);
        textArea1.setBorder(new EmptyBorder(5, 10, 5, 10));
        textArea1.setFont(new Font(MainFrame.uiFontName, Font.PLAIN, PlatformUtil.scale(12)));
        textArea1.setEditable(false);
        // setOpaque(false) together with a fully transparent background makes each text area look
        // like a multi-line label on the dialog's own background.
        textArea1.setOpaque(false);
        textArea1.setBackground(new Color(0, 0, 0, 0));
        JPanel textPanel = new JPanel();
        textPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
        textPanel.add(textArea1);

        // Plain string joining, so the APP_PATH value must end with a separator; on Mac the jar is
        // looked up in the Java directory instead.
        File jarFile = new File(ConfigEntry.getPath("APP_PATH") + "photox.jar");
        if (PlatformUtil.isMac())
            jarFile = new File(ConfigEntry.getJavaDir(), "photox.jar");

        String licenseInfo = ImageStamper.readLicenseProperty("LICENSE_ID");
        String userInfo = ImageStamper.readLicenseProperty("OWNER");

        // The license id keeps its first cutPos characters and gets a fixed mask, e.g.
        // "ABCD-EFGH-IJKL-MNOP" gives "ABCD-EFGH-" + "XXXX-XXXX"; a null property leaves both
        // strings empty.
        int cutPos = 10;
        String licenseId = "";
        if (licenseInfo != null)
            licenseId = licenseInfo.substring(0, cutPos) + "XXXX-XXXX";
        String licensee = "";
        if (userInfo != null)
            licensee = userInfo;

        // On Mac, an "m" is appended right after the version number.
        String msg1 = this.resources.getMessage("aboutBox.mesg0") + SerialFormatter.implementationVersion;
        if (PlatformUtil.isMac())
            msg1 += "m";
        msg1 += this.resources.getMessage("aboutBox.mesg1") + PlatformUtil.formatDisplayDate(SerialFormatter.implementationTitle);
        // lastModified gives raw milliseconds since the epoch, and 0 when the jar file does not
        // exist.
        msg1 += this.resources.getMessage("aboutBox.mesg5") + jarFile.lastModified();
        msg1 += this.resources.getMessage("aboutBox.mesg2") + licenseId + this.resources.getMessage("aboutBox.mesg6") + licensee;

        JTextArea textArea2 = new JTextArea(msg1);
        textArea2.setBorder(new EmptyBorder(5, 10, 5, 10));
        textArea2.setFont(new Font(null, Font.PLAIN, PlatformUtil.scale(12)));
        textArea2.setEditable(false);
        textArea2.setOpaque(false);
        textArea2.setBackground(new Color(0, 0, 0, 0));
        textPanel.add(textArea2);

        String msg2 = this.resources.getMessage("aboutBox.mesg3");

        JTextArea textArea3 = new JTextArea(msg2);
        textArea3.setBorder(new EmptyBorder(5, 10, 5, 10));
        textArea3.setFont(new Font(null, Font.PLAIN, PlatformUtil.scale(12)));
        textArea3.setEditable(false);
        textArea3.setOpaque(false);
        textArea3.setBackground(new Color(0, 0, 0, 0));
        textPanel.add(textArea3);
        this.getContentPane().add(textPanel, BorderLayout.CENTER);

        JButton updateBtn = new JButton(this.resources.getMessage("menu.update"));
        updateBtn.setIcon(IconLoader.loadIcon("images/update24.png"));
        // CloseFrameListener receives both this dialog and the parent frame.
        updateBtn.addActionListener(new CloseFrameListener(this, parent));

        JButton okBtn = new JButton(this.resources.getMessage("button.ok"));
        okBtn.setIcon(IconLoader.loadIcon("images/ok16.png"));
        CancelListener listener = new CancelListener(this);
        okBtn.addActionListener(listener);
        // OK becomes the default button, and Enter is also registered on the root pane, so it
        // fires the same listener from anywhere in the window.
        this.getRootPane().setDefaultButton(okBtn);
        this.getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // the update button is only offered to licensed copies
        Component buttonPanel;
        if (MainLauncher.licensed) {
            buttonPanel = WordingDao.createButtonPanel(okBtn, updateBtn);
        } else {
            buttonPanel = WordingDao.createButtonPanel(okBtn);
        }

        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // A second Escape binding, on the text panel, calls the OK listener as well.
        textPanel.registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // pack runs after every panel is added, so the size fits the final content before resizing
        // is turned off and the dialog is centred.
        this.pack();
        this.setResizable(false);

        this.setLocationRelativeTo(parent);
    }

}
