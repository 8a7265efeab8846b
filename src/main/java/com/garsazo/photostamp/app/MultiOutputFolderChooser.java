/*
 * Lets the user pick the multi-stamping output folder and writes its absolute path into
 * multiOutputField. On macOS it uses the native AWT FileDialog switched into folder mode.
 * Elsewhere it uses a JFileChooser limited to directories. Both start from the folder already in
 * the field when it can be used, and a cancelled dialog leaves the field untouched.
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
 * Button listener class for the output folder chooser button found
 * in the multi-stamping panel.
 * 
 */
final class MultiOutputFolderChooser implements ActionListener {
    
    // reference to the main app
    private MainFrame frame;
    
    MultiOutputFolderChooser(MainFrame f) {
        frame = f;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        if (PlatformUtil.isMac()) {
            // This Apple AWT property makes the LOAD dialog choose folders rather than files; it
            // is set back to false afterwards so other FileDialogs pick files again.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            final FileDialog chooser = new FileDialog(frame, frame.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD); // $NON-NLS-1$
            if (frame.multiOutputField.getText().length() > 0) {
                chooser.setFile( new File( frame.multiOutputField.getText()).getAbsolutePath());
            }
            chooser.setVisible( true);
            if (chooser.getFile() != null) {
                // In folder mode getFile holds the folder's name and getDirectory its parent, so
                // joining them yields the chosen folder.
                final File chosenFile = new File(chooser.getDirectory(), chooser.getFile());
                frame.multiOutputField.setText( chosenFile.getAbsolutePath());
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        } else {
            final JFileChooser chooser = new JFileChooser();
            
            ExecutorService executor = Executors.newSingleThreadExecutor();
            File file = new File(frame.multiOutputField.getText());
            // The existence check runs on its own thread so the wait can be capped at 2 seconds.
            Future<Boolean> future = executor.submit(
            		()-> file.exists() && file.canRead()
            );
            // A path that is missing or unreadable, a check that takes longer than 2 seconds, or
            // one that throws (surfacing as TimeoutException or ExecutionException) all open the
            // chooser at the user's home folder.
            try {
                // give the folder check 2 seconds, otherwise
                // point to the user's home folder
                chooser.setCurrentDirectory(future.get(2L, TimeUnit.SECONDS) ? file : new File(System.getProperty("user.home")));
            } catch (Exception e) {
                chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
            }
            finally {
                // shutdown lets the worker thread end once its check finishes; it does not
                // interrupt a check still running.
                executor.shutdown();
            }
            
            chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY);
            chooser.setDialogTitle( frame.messages.getMessage("ccFrame.outputFolder"));
            chooser.setApproveButtonText( frame.messages.getMessage("button.select"));
            final int choice = chooser.showOpenDialog( frame);
            // Only an approved choice overwrites the field; cancel or close keeps the earlier
            // text.
            if (choice == JFileChooser.APPROVE_OPTION) {
                frame.multiOutputField.setText( chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }
    
}
