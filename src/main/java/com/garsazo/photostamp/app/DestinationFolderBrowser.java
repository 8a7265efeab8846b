/*
 * Lets the user pick the destination folder for the folder settings dialog and writes the chosen
 * absolute path into its destination field. On Mac it uses the native AWT file dialog switched
 * into folder mode; on other platforms it opens a Swing chooser limited to directories. Before the
 * chooser opens, the path already in the field is checked on a worker thread with a two-second
 * limit, and the chooser starts there only if that check answers true in time.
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

final class DestinationFolderBrowser implements ActionListener
{
  private FolderSettingsDialog frame;

/**
 * Constructor.
 * @param fsDlg FolderSettingsDialog
 */
  DestinationFolderBrowser(FolderSettingsDialog fsDlg)
  {
    this.frame = fsDlg;
  }

/**
* Action responder. We need to pop up a file browser
* dialog to select the destination folder.
* <P>
* @param ae The action event from the button.
*/
  public final void actionPerformed(ActionEvent ae)
  {
    if (PlatformUtil.isMac() == true)
    {
      // The native dialog picks folders only while this property is true; it is set back to false
      // after the dialog closes so that later file dialogs choose files again.
      System.setProperty("apple.awt.fileDialogForDirectories", "true");
      FileDialog dialog = new FileDialog(frame,
        frame.messages.getMessage("folderFrame.destination"),
                            FileDialog.LOAD);
      if (frame.destinationField.getText().length() > 0)
      {
        File folder = new File(frame.destinationField.getText());
        dialog.setDirectory(folder.getAbsolutePath());
      }

      dialog.setVisible(true);
      // The modal dialog returns null here when the user cancels, which leaves the field
      // unchanged.
      if (dialog.getFile() != null)
      {
        File file = new File(dialog.getDirectory(), dialog.getFile());
        frame.destinationField.setText(file.getAbsolutePath());
      }
      System.setProperty("apple.awt.fileDialogForDirectories", "false");
    }
    else
    {
      JFileChooser chooser = new JFileChooser();
      ExecutorService executor = Executors.newSingleThreadExecutor();
      final File file = new File(frame.destinationField.getText());
      // Check the folder on a separate thread so a slow drive cannot block the UI.
      Future<Boolean> future = executor.submit(
        () -> {
          return (file.exists() && file.canRead());
        });

      try
      {
        // For example, a path on a drive that takes five seconds to answer makes get throw a
        // timeout after two seconds, and the catch below opens the chooser in the home folder
        // instead.
        File dirToBrowse = (future.get(2, TimeUnit.SECONDS)) ?
          file:
          new File(System.getProperty("user.home"));

        chooser.setCurrentDirectory(dirToBrowse);
      }
      catch (Exception ex)
      {
        chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
      }
      finally
      {
        executor.shutdown();
      }
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(
        frame.messages.getMessage("folderFrame.destination"));
      chooser.setApproveButtonText(
        frame.messages.getMessage("button.select"));

      if (chooser.showOpenDialog(frame)
            == JFileChooser.APPROVE_OPTION)
      {
        File folder = chooser.getSelectedFile();
        frame.destinationField.setText(folder.getAbsolutePath());
      }
    }
  } // actionPerformed()
}
