/*
 * Lets the user pick the folder of source images and stores its absolute path in the source field
 * of the folder settings dialog. On Mac it uses the native AWT dialog, put into directory mode by
 * a system property; on other platforms it uses a Swing chooser restricted to directories. The
 * path already in the field is tested for existence and readability on a single-thread executor,
 * and the chooser opens there only when that test returns true within two seconds.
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

final class SourceFolderBrowser implements ActionListener
{
  private FolderSettingsDialog frame;

/**
 * Constructor.
 * @param fsDlg The folder settings dialog that owns the source field.
 */
  SourceFolderBrowser(FolderSettingsDialog fsDlg)
  {
    this.frame = fsDlg;
  }

/**
* Action responder. We need to pop up a file browser
* dialog to select the source folder.
* <P>
* @param ae The action event from the button.
*/
  public final void actionPerformed(ActionEvent ae)
  {
    if (PlatformUtil.isMac() == true)
    {
      // This property switches the native dialog to folder selection; it is reset to false at the
      // end so that other file dialogs in the program select files again.
      System.setProperty("apple.awt.fileDialogForDirectories", "true");
      FileDialog dialog = new FileDialog(frame,
        frame.messages.getMessage("folderFrame.source"),
                            FileDialog.LOAD);
      if (frame.sourceField.getText().length() > 0)
      {
        File folder = new File(frame.sourceField.getText());
        dialog.setDirectory(folder.getAbsolutePath());
      }

      dialog.setVisible(true);
      // getFile is null when the dialog is cancelled, so the source field keeps its old value.
      if (dialog.getFile() != null)
      {
        File file = new File(dialog.getDirectory(), dialog.getFile());
        frame.sourceField.setText(file.getAbsolutePath());
      }
      System.setProperty("apple.awt.fileDialogForDirectories", "false");
    }
    else
    {
      JFileChooser chooser = new JFileChooser();
      ExecutorService executor = Executors.newSingleThreadExecutor();
      final File file = new File(frame.sourceField.getText());
      // Check the folder on a separate thread so a slow drive cannot block the UI.
      Future<Boolean> future = executor.submit(
        () -> {
          return (file.exists() && file.canRead());
        });

      try
      {
        File dirToBrowse = (future.get(2, TimeUnit.SECONDS)) ?
          file:
          new File(System.getProperty("user.home"));

        chooser.setCurrentDirectory(dirToBrowse);
      }
      catch (Exception ex)
      {
        // Reached on a timeout, an interrupted wait or a failure inside the check; the chooser
        // then starts in the user's home folder.
        chooser.setCurrentDirectory(new File(System.getProperty("user.home")));
      }
      finally
      {
        // shutdown does not interrupt a check that is still running; it lets the pool thread end
        // once that check returns.
        executor.shutdown();
      }
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      chooser.setDialogTitle(
        frame.messages.getMessage("folderFrame.source"));
      chooser.setApproveButtonText(
        frame.messages.getMessage("button.select"));

      int returnVal;
      if ((returnVal = chooser.showOpenDialog(frame))
            == JFileChooser.APPROVE_OPTION)
      {
        File sourceFolder = chooser.getSelectedFile();
        frame.sourceField.setText(sourceFolder.getAbsolutePath());
      }
    }
  } // actionPerformed()
}
