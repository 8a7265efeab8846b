/*
 * Lets the user pick the output folder for the strip run and stores its absolute path in the
 * parent frame's strip output field. macOS gets the native AWT file dialog put into folder mode
 * through a system property, and other platforms get a Swing chooser that accepts only
 * directories. The Swing chooser opens at the path already in the field when a time-limited check
 * finds it readable, and otherwise at the user's home folder.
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
 * @file OutputFileBrowseListener2.java
 * @brief Event listener for choosing the strip output folder.
 *
 * On macOS a native directory dialog is opened, elsewhere a directory
 * chooser, allowing the user to select a new destination folder.
 */
final class OutputFileBrowseListener2 implements ActionListener {

  /**
   * Parent frame.
   */
  private MainFrame parent;

  /**
   * Constructor.
   * @param p - parent frame
   */
  OutputFileBrowseListener2(final MainFrame p) {
    parent = p;
  }

  /**
   * Action performed.
   * @param e - action event.
   */
  @Override
  public final void actionPerformed(final ActionEvent e) {
    if (PlatformUtil.isMac()) {
      // Must be set before the dialog appears, or the native dialog offers files rather than
      // folders.
      System.setProperty("apple.awt.fileDialogForDirectories", "true");

      FileDialog fileDialog = new FileDialog(parent, parent.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
      if (parent.stripOutputField.getText().length() > 0) {
        // Starts the dialog at the folder currently entered in the field.
        fileDialog.setFile(new File(parent.stripOutputField.getText()).getAbsolutePath());
      }
      fileDialog.setVisible(true);

      // A null file name means the dialog was cancelled, so the field keeps its old value.
      if (fileDialog.getFile() != null) {
        // The dialog reports the chosen folder as its parent directory and its name, which are
        // joined here to form the full path.
        File selected = new File(fileDialog.getDirectory(), fileDialog.getFile());
        parent.stripOutputField.setText(selected.getAbsolutePath());
      }

      // Resets folder mode so that native file dialogs opened later choose files again.
      System.setProperty("apple.awt.fileDialogForDirectories", "false");
      return;
    }

    final JFileChooser fc = new JFileChooser();
    // Running the accessibility check on its own thread bounds the wait: future.get below gives up
    // after two seconds instead of letting a stalled file-system call freeze this handler.
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final File currentPath = new File(parent.stripOutputField.getText());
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
      // Stops the single worker thread; a check that is still running is not interrupted by this.
      executor.shutdown();
    }
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    fc.setDialogTitle(parent.messages.getMessage("ccFrame.outputFolder"));
    fc.setApproveButtonText(parent.messages.getMessage("button.select"));
    // Blocks until the chooser is closed; only APPROVE_OPTION writes the selected folder back.
    final int returnVal = fc.showOpenDialog(parent);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      parent.stripOutputField.setText(fc.getSelectedFile().getAbsolutePath());
    }
  }
}
