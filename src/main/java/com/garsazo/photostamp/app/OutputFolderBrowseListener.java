package com.garsazo.photostamp.app;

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

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Watermark Output Folder Browse Button listener used to bring up either a AWT FileDialog
 * for Mac OS X users and Swing JFileChooser for Windows and Linux OS users
 */
final class OutputFolderBrowseListener implements ActionListener {

  private MainFrame owner;

  OutputFolderBrowseListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent e) {
    if (PlatformUtil.isMac()) {
      // Setting this property puts the AWT FileDialog into a SELECT DIRECTORY mode
      System.setProperty("apple.awt.fileDialogForDirectories", "true");

      FileDialog fileSaveDialog = new FileDialog(owner, owner.messages.getMessage("ccFrame.outputFile"), FileDialog.LOAD);
      // Presets the current output path, if any, so the dialog opens at it.
      if (owner.watermarkOutputField.getText().length() > 0) {
        fileSaveDialog.setFile((new File(owner.watermarkOutputField.getText())).getAbsolutePath());
      }

      // Show the AWT file dialog
      fileSaveDialog.setVisible(true);
      if (fileSaveDialog.getFile() != null) {
        File curFile = new File(fileSaveDialog.getDirectory(), fileSaveDialog.getFile());
        owner.watermarkOutputField.setText(curFile.getAbsolutePath());
      }

      // Turn off the Apple specific property that put the file dialog into a DIRECTORY SELECTION mode
      System.setProperty("apple.awt.fileDialogForDirectories", "false");
    }
    else {
      // Use swing dialog for non-Mac OS X users
      JFileChooser fileChooser = new JFileChooser();
      // The existence check runs on a separate thread so that a slow or unreachable path, such as
      // a network drive, cannot block the UI for more than 2 seconds.
      ExecutorService executorService = Executors.newSingleThreadExecutor();
      File initialDirectory = new File(owner.watermarkOutputField.getText());
      // An empty field gives a relative path, whose existence depends on the working directory.
      Callable<Boolean> task = () -> initialDirectory.exists() && initialDirectory.canRead();
      Future<Boolean> future = executorService.submit(task);
      
      try {
          // A timeout, interruption or failed check falls back to the user's home folder.
          boolean directoryIsAccessible = future.get(2, TimeUnit.SECONDS);
          fileChooser.setCurrentDirectory(directoryIsAccessible ? initialDirectory : new File(System.getProperty("user.home")));
      } catch (Exception ex) {
          // Timeout occurred or the check failed
          fileChooser.setCurrentDirectory(new File(System.getProperty("user.home")));
      } finally {
          // Shutting down lets the worker thread end; a check that has timed out keeps running in
          // the background until it finishes.
          executorService.shutdown();
      }
      fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      fileChooser.setDialogTitle(owner.messages.getMessage("ccFrame.outputFolder"));
      fileChooser.setApproveButtonText(owner.messages.getMessage("button.select"));
      int fChooserAnswer = fileChooser.showOpenDialog(owner);

      // A cancelled chooser leaves the output field unchanged.
      if (fChooserAnswer == JFileChooser.APPROVE_OPTION) {
    	  owner.watermarkOutputField.setText(fileChooser.getSelectedFile().getAbsolutePath());
      }
    }
  }

}
