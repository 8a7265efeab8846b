/*
 * Lets the user pick an output folder for MainFrame's borderOutputField and writes the chosen
 * absolute path back into it. On Mac it uses the native FileDialog switched into folder mode;
 * elsewhere it uses a JFileChooser limited to directories. Cancelling leaves the field as it was.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.PlatformUtil;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;

final class OutputChooserListener implements ActionListener {

    /**
     * Owner window; it supplies the messages and the output field.
     */
    private MainFrame frame;

    OutputChooserListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        if (PlatformUtil.isMac()) {
            // This property makes the Mac FileDialog pick folders; it is set back to "false"
            // afterwards so later file dialogs pick files again.
            System.setProperty("apple.awt.fileDialogForDirectories", "true");
            FileDialog fd = new FileDialog(this.frame, this.frame.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
            // With a non-empty field, the dialog starts at the current output path.
            if (this.frame.borderOutputField.getText().length() > 0) {
                File f = new File(this.frame.borderOutputField.getText());
                fd.setFile(f.getAbsolutePath());
            }
            fd.setVisible(true);

            if (fd.getFile() != null) {
                // The chosen folder is rebuilt from the parent directory plus the selected name.
                File file = new File(fd.getDirectory(), fd.getFile());
                this.frame.borderOutputField.setText(file.getAbsolutePath());
            }
            System.setProperty("apple.awt.fileDialogForDirectories", "false");
        } else {
            JFileChooser fc = new JFileChooser();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            File current = new File(this.frame.borderOutputField.getText());
            // The existence check runs on a separate thread and gets at most 2 seconds; an empty
            // field gives new File(""), which does not exist, so the home folder is used.
            Future<Boolean> future = executor.submit(() -> current.exists() && current.canRead());
            try {
                fc.setCurrentDirectory((future.get(2, TimeUnit.SECONDS)) ? current
                        : new File(System.getProperty("user.home")));
            } catch (Exception e) {
                fc.setCurrentDirectory(new File(System.getProperty("user.home")));
            } finally {
                // shutdown only stops new tasks; a check still running after the timeout is left
                // to finish on its own.
                executor.shutdown();
            }
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setDialogTitle(this.frame.messages.getMessage("ccFrame.outputFolder"));
            fc.setApproveButtonText(this.frame.messages.getMessage("button.select"));
            int ret = fc.showOpenDialog(this.frame);

            if (ret == JFileChooser.APPROVE_OPTION) {
                File folder = fc.getSelectedFile();
                this.frame.borderOutputField.setText(folder.getAbsolutePath());
            }
        }
    }
}
