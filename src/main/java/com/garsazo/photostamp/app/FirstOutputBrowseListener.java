/*
 * Lets the user pick a folder and writes its absolute path into the main frame's fade output
 * field. On macOS a system property switches a native FileDialog to folder selection. Elsewhere a
 * folders-only JFileChooser opens at the field's path if that path exists and is readable, or at
 * the user's home folder otherwise.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;

final class FirstOutputBrowseListener implements ActionListener {
    
    private MainFrame frame;
    FirstOutputBrowseListener(MainFrame frame) { this.frame = frame; }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        if (PlatformUtil.isMac()) {
            // The property makes AWT's FileDialog pick folders; it is set back to false afterwards
            // so later FileDialogs pick files again.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            FileDialog dialog = new FileDialog(frame, frame.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
            if (frame.fadeOutputField.getText().length() > 0) {
                dialog.setFile(new File(frame.fadeOutputField.getText()).getAbsolutePath());
            }
            dialog.setVisible(true);
            File outFile;
            // getFile returns null when the dialog is cancelled, which leaves the field unchanged.
            if (dialog.getFile() != null) {
                outFile = new File(dialog.getDirectory(), dialog.getFile());
                frame.fadeOutputField.setText(outFile.getAbsolutePath());
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        } else {
            final JFileChooser chooser = new JFileChooser();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            final File filePath = new File(frame.fadeOutputField.getText());
            // the folder check runs on its own thread and is given up after two seconds
            final Callable callable = () -> filePath.exists() && filePath.canRead();
            final Future future = executor.submit(callable);
            try {
                chooser.setCurrentDirectory((Boolean) future.get(2000, TimeUnit.MILLISECONDS) ? filePath : new File(System.getProperty("user.home")));
            } catch (Exception ex2) {
                chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
            } finally {
                // shutdown lets the executor's thread end once the check completes; it does not
                // stop a check that is still running.
                executor.shutdown();
            }
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setDialogTitle(frame.messages.getMessage("ccFrame.outputFolder"));
            chooser.setApproveButtonText(frame.messages.getMessage("button.select"));
            final int returnVal = chooser.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                frame.fadeOutputField.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }

}
