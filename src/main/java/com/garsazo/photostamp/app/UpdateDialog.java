/*
 * Builds a modal dialog that shows the current version and a list of changes read from an update
 * history XML file. The file is cached in the temp folder from ConfigEntry, and it is downloaded
 * in a language chosen from the messages only when that cached copy is absent. UpdateInfo.parse
 * turns the file text into a list of entries, and the first entry is taken as the current version.
 * A value stored in user preferences decides how far back the list goes: only the first entry, or
 * entries back to the first one dated below that value. The text is wrapped in HTML for a JLabel,
 * and an image below it closes the dialog through UpdateDialogCloseListener.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.io.FileUtils;

import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.update.UpdateInfo;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SerialFormatter;

/**
 * version information dialog
 * 
 *
 */
@SuppressWarnings("serial")
public final class UpdateDialog extends JDialog{
    
    /**
     * resource
     */
    private Messages messages;
    
    /**
     * Constructor
     * 
     * @param mainFrame MainFrame as owner of this dialog
     * @param messages message resource
     */
    public UpdateDialog(JFrame mainFrame, Messages messages) {
        // The title starts empty and is set from messages on the next line; the true flag makes
        // the dialog modal.
        super(mainFrame,"", true);
        this.messages = messages;
 
        setTitle(this.messages.getMessage("updateFrame.update"));
        
        JPanel contentPanel = new JPanel();
        contentPanel.setBackground(Color.WHITE);
        
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.PAGE_AXIS));

        
        String html = "";
        
        String version = "";
        String date = "";
        Preferences prefs = Preferences.userRoot();
        // When nothing is stored under this key, the default "" is returned, and that selects the
        // branch below that shows only the newest entry.
        String lastDownloadDate = prefs.get("U7191763697128775221Rel", "");
        
        /*
         * local copy of the update history xml, downloaded when missing
         */
        File file = null;
        try {
            String name = "photox-history.xml";

            // Once the file exists in the temp folder it is not downloaded again, so later dialogs
            // read the same local copy.
            file = new File(ConfigEntry.getPath("temp"), name);

            if(!file.exists())
            {
                String path = "https://www.software-vendor.example/";
                String language = "eng";
                // The language segment of the download path is chi for zh, s_chi for gb, and eng
                // for every other language.
                if(messages.getLanguage().equalsIgnoreCase("zh"))
                {
                    language = "chi";
                }
                else if(messages.getLanguage().equalsIgnoreCase("gb"))
                {
                    language = "s_chi";
                }                 
                
                try
                {
                    // A failed download is only printed, and construction goes on to read the
                    // file.
                    FileUtils.copyURLToFile(
                        new URL(path+language+"/"+name),
                        file );            
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        
            ArrayList<UpdateInfo> history;
            // An empty parse result adds no text, so the version falls back further down.
            if((history = UpdateInfo.parse(ImageStamper.readFileText(file))).size() > 0)
            {
                // With no stored value, only the first entry is shown, together with its date.
                if(lastDownloadDate.length() == 0)
                {
                     UpdateInfo info = history.get(0);
                     
                     version += this.messages.getMessage("updateFrame.currentVersion")+" "+info.getNumber();
                     
                     date = info.getDate();
                     for(String update : info.getUpdates())
                     {
                         html += "<li>"+update+"</li><br/>";
                     }
                }
                else 
                {
                    // With a stored value, entries are listed in order until one is too old; date
                    // stays empty in this branch.
                    for(int i=0;i<history.size();i++)
                    {
                        UpdateInfo info = history.get(i);
                        if(i == 0)
                        {
                            version += this.messages.getMessage("updateFrame.currentVersion")+" "+info.getNumber();
                        }
                        // Removes the dashes from the entry date and compares the digits as an
                        // integer with the stored value. An empty date, or one below that value,
                        // ends the list. Example: with three entries where only the third is below
                        // the value, the first and second are listed and the third stops the loop.
                        // If the first entry is already below the value, only its version line is
                        // shown.
                        if(info.getDate().length() == 0 || (Integer.parseInt(PlatformUtil.replace(info.getDate(),"-",""))) < Integer.parseInt(lastDownloadDate)) 
                        {
                            break;
                        }
                        for(String update : info.getUpdates())
                        {
                            html += "<li>"+update+"</li><br/>";
                        }                        
                        if(i == 0)
                        {
                            // The separator line follows the first entry's changes, so it appears
                            // even when the next entry ends the loop at once.
                            html += "<li>----- Changes of previous updates -----</li><br/>";
                        }
                    }                    
                }
            }
            
        } catch (IOException e) {
            // A read failure is printed, and the dialog is still built from whatever was gathered
            // before it.
            e.printStackTrace();
        }
        
        
        // When no history entry supplied a version, SerialFormatter.implementationVersion is shown
        // instead.
        if(version.length() == 0) {
            version = ""+SerialFormatter.implementationVersion;
        }
        
        // JLabel renders text that begins with <html> as HTML, so the version, date and list items
        // appear formatted.
        html = "<html><body bgcolor='#FFFFFF' width='400' height='300'>"+
                "<font style='font-family:arial;font-weight:normal;font-size:14px;font-weight:bold;color:#000066'>"+version+"</font>"+
                "<br/><br/><font style='font-family:arial;font-weight:normal;font-size:14px;font-weight:bold'>"+date+"</font>"+
                "<br/><font style='font-family:arial;font-weight:normal;font-size:11px'><ul>"+html+"</ul></font>"+
                "</body></html>";
        
        contentPanel.add(new JLabel(html));

        this.getContentPane().add(contentPanel, BorderLayout.CENTER);        
        
        JLabel updateOkLabel = new JLabel(IconLoader.loadIcon("images/updateOk.png"));
        // Clicking the image closes the dialog, and hovering over it shows a hand cursor.
        updateOkLabel.addMouseListener(new UpdateDialogCloseListener(this));
        
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.setBackground(Color.WHITE);
        buttonPanel.add(updateOkLabel);        

        this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        
        // pack sizes the dialog to its content, and the size is then fixed and the dialog centred
        // over its owner.
        pack();
        this.setResizable(false);
        setLocationRelativeTo(mainFrame);
    }

}
