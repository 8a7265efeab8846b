/*
 * Lets the user pick the folder for thumbnail output and writes its absolute path into
 * thumbnailOutputField. On macOS a native AWT FileDialog is used in folder mode. On other
 * platforms a JFileChooser limited to directories is used. Both open at the folder already in the
 * field when it can be used, and a cancelled dialog leaves the field as it was.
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
 * Button listener class for the thumbnail output folder chooser button.
 * 
 */
final class ThumbnailOutputFolderChooser implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    ThumbnailOutputFolderChooser(MainFrame f) {
        frame = f;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        if (PlatformUtil.isMac()) {
            // Setting this Apple AWT property before building the dialog makes it choose
            // directories; it is reset to false after the dialog closes so other FileDialogs
            // choose files.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            final FileDialog chooser = new FileDialog(frame, frame.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD); // $NON-NLS-1$
            if (frame.thumbnailOutputField.getText().length() > 0) {
                // Prefilling with the absolute form of the typed path lets the dialog start near
                // the current output folder.
                chooser.setFile( new File( frame.thumbnailOutputField.getText()).getAbsolutePath());
            }
            
            chooser.setVisible( true);
            if (chooser.getFile() != null) {
                // The dialog reports the chosen folder as a name (getFile) inside a parent
                // (getDirectory), so both parts are joined.
                final File chosenFile = new File(chooser.getDirectory(), chooser.getFile());
                frame.thumbnailOutputField.setText( chosenFile.getAbsolutePath());
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        } else {
            final JFileChooser chooser = new JFileChooser();
            
            ExecutorService executor = Executors.newSingleThreadExecutor();
            File file = new File(frame.thumbnailOutputField.getText());
            // Checking the folder on a worker thread lets the wait be capped, since the existence
            // check itself has no timeout.
            Future<Boolean> future = executor.submit(
            		()-> file.exists() && file.canRead()
            );
            // Wait up to 2 seconds for the check. A missing or unreadable folder, a timeout or a
            // failed check all open the chooser at the user's home folder.
            try {
                // give the folder check 2 seconds, otherwise
                // point to the user's home folder
                chooser.setCurrentDirectory(future.get(2L, TimeUnit.SECONDS) ? file : new File(System.getProperty("user.home")));
            } catch (Exception e) {
                chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
            }
            finally {
                // shutdown lets the worker thread exit when its task ends; it does not interrupt a
                // check still in progress.
                executor.shutdown();
            }
            
            chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
            chooser.setDialogTitle( frame.messages.getMessage("ccFrame.outputFolder"));
            chooser.setApproveButtonText( frame.messages.getMessage("button.select"));
            final int choice = chooser.showOpenDialog( frame);
            // The field changes only on approval; cancel or close keeps the earlier value.
            if (choice == JFileChooser.APPROVE_OPTION) {
                frame.thumbnailOutputField.setText( chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }
    
}
