/*
 * Lets the user pick the output folder of the QR code stamping panel and writes its absolute path
 * into qrOutputField. macOS gets the native AWT FileDialog put into folder mode. Other platforms
 * get a JFileChooser restricted to directories. Each dialog starts from the folder already typed
 * in the field when that folder is usable, and cancelling changes nothing.
 */
package com.garsazo.photostamp.app;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Button listener class for the output folder chooser button
 * found in the QR code stamping panel.
 * 
 */
final class QrOutputFolderChooser implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    QrOutputFolderChooser(MainFrame f) {
        frame = f;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        if (PlatformUtil.isMac()) {
            // The Apple AWT property turns this LOAD dialog into a folder picker; it is cleared
            // again afterwards so later FileDialogs select files.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            final FileDialog chooser = new FileDialog(frame, frame.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD); // $NON-NLS-1$
            if (frame.qrOutputField.getText().length() > 0) {
                chooser.setFile( new File( frame.qrOutputField.getText()).getAbsolutePath());
            }
            chooser.setVisible( true);
            // getFile is null when the dialog was cancelled; otherwise it names the chosen folder,
            // and getDirectory gives its parent.
            if (chooser.getFile() != null) {
                final File chosenFile = new File(chooser.getDirectory(), chooser.getFile());
                frame.qrOutputField.setText( chosenFile.getAbsolutePath());
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        } else {
            final JFileChooser chooser = new JFileChooser();
            
            ExecutorService executor = Executors.newSingleThreadExecutor();
            File file = new File(frame.qrOutputField.getText());
            // The existence and readability check runs on a separate thread so the wait for it can
            // be bounded.
            Future<Boolean> future = executor.submit(()->file.exists() && file.canRead());
            // The chooser opens on the field's folder only if the check answers true within 2
            // seconds. A false answer, a timeout or any exception from the check falls back to the
            // user's home folder.
            try {
                // give the folder check 2 seconds, otherwise
                // point to the user's home folder
                chooser.setCurrentDirectory(future.get(2L, TimeUnit.SECONDS) ? file : new File(System.getProperty("user.home")));
            } catch (Exception e) {
                chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
            }
            finally {
                // shutdown releases the single worker thread after its task; it does not stop a
                // check that is still running.
                executor.shutdown();
            }
            
            chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
            chooser.setDialogTitle( frame.messages.getMessage("ccFrame.outputFolder"));
            chooser.setApproveButtonText( frame.messages.getMessage("button.select"));
            final int choice = chooser.showOpenDialog( frame);
            // Only an approved choice replaces the field text; cancelling keeps whatever was
            // there.
            if (choice == JFileChooser.APPROVE_OPTION) {
                frame.qrOutputField.setText( chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }
    
}
