/*
 * Lets the user choose a folder and stores its absolute path in the main frame's brightness output
 * field. On macOS a system property puts the native FileDialog into folder mode. On other
 * platforms a JFileChooser limited to folders opens at the field's path when that path exists and
 * is readable, and at the user's home folder otherwise.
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

final class SecondOutputBrowseListener implements ActionListener {
    
    private MainFrame frame;
    SecondOutputBrowseListener(MainFrame frame) { this.frame = frame; }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        if (PlatformUtil.isMac()) {
            // With this property true the FileDialog selects folders instead of files; restoring
            // false afterwards keeps other FileDialogs choosing files.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            FileDialog dialog = new FileDialog(frame, frame.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
            if (frame.brightnessOutputField.getText().length() > 0) {
                dialog.setFile(new File(frame.brightnessOutputField.getText()).getAbsolutePath());
            }
            dialog.setVisible(true);
            File outFile;
            // A cancelled dialog gives a null file name, so the field keeps its text.
            if (dialog.getFile() != null) {
                outFile = new File(dialog.getDirectory(), dialog.getFile());
                frame.brightnessOutputField.setText(outFile.getAbsolutePath());
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        } else {
            final JFileChooser chooser = new JFileChooser();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            final File filePath = new File(frame.brightnessOutputField.getText());
            // the folder check runs on its own thread and is given up after two seconds
            final Callable callable = () -> filePath.exists() && filePath.canRead();
            final Future future = executor.submit(callable);
            try {
                chooser.setCurrentDirectory((Boolean) future.get(2000, TimeUnit.MILLISECONDS) ? filePath : new File(System.getProperty("user.home")));
            } catch (Exception ex2) {
                chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
            } finally {
                // Placed in finally so the executor is shut down on every path; a check that is
                // still running is not stopped by it.
                executor.shutdown();
            }
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            chooser.setDialogTitle(frame.messages.getMessage("ccFrame.outputFolder"));
            chooser.setApproveButtonText(frame.messages.getMessage("button.select"));
            final int returnVal = chooser.showOpenDialog(frame);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                frame.brightnessOutputField.setText(chooser.getSelectedFile().getAbsolutePath());
            }
        }
    }
    
}
