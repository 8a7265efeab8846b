/*
 * Builds the main window's menu bar from localized labels taken from the frame's messages. Every
 * item gets the same ActionListener and a command string that lets the listener tell items apart.
 * The File, Settings and Help menus always appear; Quit and About are left out on macOS.
 * MainLauncher.licensed chooses between the trial, register and order entries and a single update
 * entry. The builder stores two of the items it creates in fields of the frame, so the constructor
 * must receive that frame before createMenuBar is called.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * build up menu bar
 * 
 *
 */
final class MenuBarBuilder {
    
    /**
     * Scratch fields: menu and menuItem are reassigned for each menu and item, and menuBar is
     * replaced on every call to createMenuBar.
     */
    private JMenuBar menuBar;
    private JMenu menu;
    private JMenuItem menuItem;
    /**
     * reference to MainFrame
     */
    private MainFrame window;
    
    /**
     * fill up menu items and return menuBar field variable 
     * 
     * @param actionListener is action listener bridging MainFrame
     * @return menuBar is field variable representing MenuBar owned 
     * by this builder
     */
    public final JMenuBar createMenuBar(ActionListener actionListener) {

        // Create the menubar.
        menuBar = new JMenuBar();

        // file menu
        menu = new JMenu(this.window.messages.getMessage("menu.file"));
        // Alt plus the mnemonic key opens the menu on platforms that use menu mnemonics.
        menu.setMnemonic(KeyEvent.VK_F);
        
        // openMenuItem receives the item labelled menu.saveProfile with command SAVE_PROFILE.
        // getMenuShortcutKeyMaskEx gives the platform's menu modifier key, so the shortcut is
        // Command+S on macOS and Ctrl+S elsewhere.
        this.window.openMenuItem = createMenuItem(this.window.messages.getMessage("menu.saveProfile"),
                KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit
                        .getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                "SAVE_PROFILE", actionListener);
        menu.add(this.window.openMenuItem);

        // saveMenuItem receives the item labelled menu.loadProfile with command LOAD_PROFILE, so
        // code that reads these two frame fields gets these items.
        this.window.saveMenuItem = createMenuItem(this.window.messages.getMessage("menu.loadProfile"),
                KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, Toolkit
                        .getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                "LOAD_PROFILE", actionListener);
        menu.add(this.window.saveMenuItem);
        // The Quit item and its separator are built only outside macOS.
        if(!PlatformUtil.isMac()) {
            menu.addSeparator();
            menuItem = createMenuItem(this.window.messages.getMessage("menu.quit"),
                    KeyEvent.VK_Q, KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit
                            .getDefaultToolkit().getMenuShortcutKeyMaskEx()),
                    "QUIT", actionListener);
            menu.add(menuItem);
        }
        menuBar.add(menu);

        // setting menu
        menu = new JMenu(this.window.messages.getMessage("menu.settings"));
        menu.setMnemonic(KeyEvent.VK_S);
        // Menus appear in the bar from left to right in the order they are added, so Settings
        // follows File.
        menuBar.add(menu);
        
        // A null keystroke leaves the item with a mnemonic but no accelerator. The same applies to
        // every other item created with null.
        menuItem = createMenuItem(this.window.messages.getMessage("menu.setPassword"),
                KeyEvent.VK_S, null, "PASSWORD", actionListener);
        menu.add(menuItem);
        
        menu.addSeparator();
        
        menuItem = createMenuItem(this.window.messages.getMessage("menu.folder"),
                KeyEvent.VK_D, null, "FOLDER", actionListener);
        menu.add(menuItem);  
        
        menuItem = createMenuItem(this.window.messages.getMessage("menu.wording"),
                KeyEvent.VK_W, null, "WORDING", actionListener);
        menu.add(menuItem);
        
        menu.addSeparator();
        
        menuItem = createMenuItem(this.window.messages.getMessage("zoomFrame.zoom"),
                KeyEvent.VK_Z, null, "ZOOM", actionListener);
        menu.add(menuItem);          
        
        
        
        // help menu
        menu = new JMenu(this.window.messages.getMessage("menu.help"));
        menu.setMnemonic(KeyEvent.VK_H);

        
        menuBar.add(menu);

        // KeyStroke.getKeyStroke("F1") parses the key name, so help opens with F1 and no modifier.
        menuItem = createMenuItem(this.window.messages.getMessage("menu.helpContent"),
                KeyEvent.VK_H, KeyStroke.getKeyStroke("F1"), "HELP",
                actionListener);
        menu.add(menuItem);        
        
        menuItem = createMenuItem(this.window.messages.getMessage("menu.qsg"),
                KeyEvent.VK_Q, null, "QSG",
                actionListener);
        menu.add(menuItem);  

        menuItem = createMenuItem(this.window.messages.getMessage("menu.onlineDocumentation"),
                KeyEvent.VK_O, null, "ONLINE_DOC",
                actionListener);
        menu.add(menuItem);  
        
        
        menu.addSeparator();

        // The licensed flag chooses between the trial and register items and a single update item.
        if (!MainLauncher.licensed) {
            menuItem = createMenuItem(this.window.messages.getMessage("menu.trialsLicense"),
                    KeyEvent.VK_R, null, "TRIAL_LICENSE",
                    actionListener);
            menu.add(menuItem);               
            
            menuItem = createMenuItem(this.window.messages.getMessage("menu.register"),
                    KeyEvent.VK_R, null, "REGISTER",
                    actionListener);
            menu.add(menuItem);           
        }          

        else {
            menuItem = createMenuItem(this.window.messages.getMessage("menu.update"),
                    KeyEvent.VK_U, null, "UPDATE",
                    actionListener);
            menu.add(menuItem);              
        }
        
        menu.addSeparator();            
        
        // This shortcut uses the fixed CTRL_MASK instead of the platform menu mask, so it is
        // Ctrl+C on every platform.
        menuItem = createMenuItem(this.window.messages.getMessage("menu.contactUs"),
                KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), "CONTACT",
                actionListener);
        menu.add(menuItem);        
        // About is added only outside macOS, like Quit.
        if(!PlatformUtil.isMac()) {          
            menuItem = createMenuItem(this.window.messages.getMessage("menu.about"),
                    KeyEvent.VK_A, null, "ABOUT",
                    actionListener);
            menu.add(menuItem);  
        }
        
        // The order menu is added only when the licensed flag is false; it comes after Help and is
        // therefore the rightmost menu.
        if(!MainLauncher.licensed) {
            JLabel label = new JLabel();
            Font font = label.getFont();
            // Makes a bold copy of a plain JLabel's default font at the same size and name, which
            // both the order menu and its item use.
            Font newLabelFont = new Font(font.getFontName(), Font.BOLD, font.getSize());               
            menu = new JMenu(this.window.messages.getMessage("menu.orderNow")); 
            menu.setFont(newLabelFont);
            // The menu and its item take the same colour from PlatformUtil.parseColor.
            menu.setForeground(PlatformUtil.parseColor("A20606"));
            menu.setMnemonic(KeyEvent.VK_B);        
            
            menuItem = createMenuItem(this.window.messages.getMessage("menu.order"),   
                    KeyEvent.VK_G, null, "ORDER",
                    actionListener);
    
            menuItem.setFont(newLabelFont);
            menuItem.setForeground(PlatformUtil.parseColor("A20606"));              
            // The item also gets an icon loaded by IconLoader and a hand cursor.
            menuItem.setIcon(IconLoader.loadIcon("images/buy-now-arrow.png"));
            menuItem.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            
            menu.add(menuItem);

            menuBar.add(menu);                          
        }

        return menuBar;
    }
    
    /**
     * create menu item
     * 
     * @param name menu item text
     * @param ke mnemonic key
     * @param ks accelerator keystroke
     * @param command command identifier use as action command
     * @param actionListener action listener bridging MainFrame
     * @return the_JMenuItem is JMenuItem created out of above parameters
     */
    private static JMenuItem createMenuItem(String name, int ke, KeyStroke ks, String command, ActionListener actionListener) {
        
        // The two-argument JMenuItem constructor sets the mnemonic along with the label.
        JMenuItem the_JMenuItem = new JMenuItem(name, ke);
        
        the_JMenuItem.setAccelerator(ks);
        the_JMenuItem.setActionCommand(command);
        // All items share one listener, which can tell them apart through the action command set
        // just before.
        the_JMenuItem.addActionListener(actionListener);

        return the_JMenuItem;
    }
    
    /**
     * constructor
     * 
     * @param mainFrame reference to MainFrame
     */
    MenuBarBuilder(MainFrame mainFrame) {
        // The frame is stored before anything else, because createMenuBar reads its messages and
        // writes its item fields.
        this.window = mainFrame;

    }
   

}
