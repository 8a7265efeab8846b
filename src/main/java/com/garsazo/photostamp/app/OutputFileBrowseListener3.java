/*
 * Lets the user pick the output folder for the gray scale run and writes its absolute path into
 * the parent frame's gray scale output field. On macOS the native AWT file dialog is switched into
 * folder mode for the duration of the call. On other platforms a Swing directory chooser is used,
 * opened at the current field path when a check bounded to two seconds confirms it exists and is
 * readable, or else at the home folder.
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
 * @file OutputFileBrowseListener3.java
 * @brief Event listener for choosing the gray scale output folder.
 *
 * On macOS a native directory dialog is opened, elsewhere a directory
 * chooser, allowing the user to select a new destination folder.
 */
final class OutputFileBrowseListener3 implements ActionListener {

  /**
   * Parent frame.
   */
  private MainFrame parent;

  /**
   * Constructor.
   * @param p - parent frame
   */
  OutputFileBrowseListener3(final MainFrame p) {
    parent = p;
  }

  /**
   * Action performed.
   * @param e - action event.
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    if (PlatformUtil.isMac()) {
      // Needs to be set before the dialog is created and shown so the native dialog selects
      // folders.
      System.setProperty("apple.awt.fileDialogForDirectories", "true");

      FileDialog fileDialog = new FileDialog(parent, parent.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
      if (parent.grayScaleOutputField.getText().length() > 0) {
        // Seeds the dialog with the folder currently in the field.
        fileDialog.setFile(new File(parent.grayScaleOutputField.getText()).getAbsolutePath());
      }
      fileDialog.setVisible(true);

      // Cancelling leaves getFile null, so nothing is written back.
      if (fileDialog.getFile() != null) {
        // Combines the reported parent directory and folder name into the chosen folder's full
        // path.
        File selected = new File(fileDialog.getDirectory(), fileDialog.getFile());
        parent.grayScaleOutputField.setText(selected.getAbsolutePath());
      }

      // Restores file selection for any native file dialog shown afterwards.
      System.setProperty("apple.awt.fileDialogForDirectories", "false");
      return;
    }

    final JFileChooser fc = new JFileChooser();
    // The check for an existing, readable path runs on a worker thread so that a hanging
    // file-system call delays this handler by at most the two-second timeout below.
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final File currentPath = new File(parent.grayScaleOutputField.getText());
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
      // Lets the worker thread end; a timed-out check keeps running until it returns.
      executor.shutdown();
    }
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fc.setDialogTitle(parent.messages.getMessage("ccFrame.outputFolder"));
    fc.setApproveButtonText(parent.messages.getMessage("button.select"));
    // Waits for the chooser to close and copies the folder into the field only when the user
    // approves.
    final int returnVal = fc.showOpenDialog(parent);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      parent.grayScaleOutputField.setText(fc.getSelectedFile().getAbsolutePath());
    }
  }
}
