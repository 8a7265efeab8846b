/*
 * Lets the user pick the output folder for the blur run and writes the absolute path into the
 * parent frame's blur output field. On macOS it uses the native AWT file dialog switched into
 * folder mode, and elsewhere a Swing chooser limited to directories. The chooser starts in the
 * folder already typed in the field, or in the user's home folder if that path cannot be confirmed
 * within two seconds.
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
 * @file OutputFileBrowseListener.java
 * @brief Event listener for choosing the blur output folder.
 *
 * On macOS a native directory dialog is opened, elsewhere a directory
 * chooser, allowing the user to select a new destination folder.
 */
final class OutputFileBrowseListener implements ActionListener {

  /**
   * Parent frame.
   */
  private MainFrame parent;

  /**
   * Constructor.
   * @param p - parent frame
   */
  OutputFileBrowseListener(final MainFrame p) {
    parent = p;
  }

  /**
   * Action performed.
   * @param e - action event.
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    if (PlatformUtil.isMac()) {
      // This property must be set before the dialog is shown so that the native dialog offers
      // folders instead of files.
      System.setProperty("apple.awt.fileDialogForDirectories", "true");

      FileDialog fileDialog = new FileDialog(parent, parent.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
      if (parent.blurOutputField.getText().length() > 0) {
        // Pre-fills the dialog with the current field value so the user starts from the folder
        // already chosen.
        fileDialog.setFile(new File(parent.blurOutputField.getText()).getAbsolutePath());
      }
      fileDialog.setVisible(true);

      // getFile is null when the user cancels, and the field is then left unchanged.
      if (fileDialog.getFile() != null) {
        // The chosen folder comes back as a parent directory plus a name, so both are joined to
        // rebuild its full path.
        File selected = new File(fileDialog.getDirectory(), fileDialog.getFile());
        parent.blurOutputField.setText(selected.getAbsolutePath());
      }

      // Turns folder mode back off so later native file dialogs in the process pick files again.
      System.setProperty("apple.awt.fileDialogForDirectories", "false");
      return;
    }

    final JFileChooser fc = new JFileChooser();
    // The exists and canRead checks run on a separate worker thread so a file-system call that
    // hangs cannot hold up this handler for longer than the two-second wait below.
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final File currentPath = new File(parent.blurOutputField.getText());
    final Future<Boolean> future = executor
        .submit(() -> currentPath.exists() && currentPath.canRead());
    try {
      final boolean isAccessible = future.get(2, TimeUnit.SECONDS);
      if (isAccessible) {
        fc.setCurrentDirectory(currentPath);
      } else {
        fc.setCurrentDirectory(new File(System.getProperty("user.home")));
      }
    } catch (Exception ex) {
      fc.setCurrentDirectory(new File(System.getProperty("user.home")));
    } finally {
      // Releases the worker thread; a check that timed out is not interrupted and may still finish
      // in the background.
      executor.shutdown();
    }
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fc.setDialogTitle(parent.messages.getMessage("ccFrame.outputFolder"));
    fc.setApproveButtonText(parent.messages.getMessage("button.select"));
    // Blocks until the chooser closes, and only an approved selection overwrites the field.
    final int returnVal = fc.showOpenDialog(parent);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      parent.blurOutputField.setText(fc.getSelectedFile().getAbsolutePath());
    }
  }
}
