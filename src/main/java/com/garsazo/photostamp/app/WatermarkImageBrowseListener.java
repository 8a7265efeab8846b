/*
 * Lets the user pick a watermark image through an AWT FileDialog and writes the chosen absolute
 * path to both the owner's path field and stampSettings. The non-Mac branch limits the choice to
 * four extensions, using both a filename filter and a wildcard pattern set as the initial file.
 * The Mac branch uses the wider fixed filter and preselects the current image. Both branches open
 * in the owner's static lastOutputFolder.
 */
package com.garsazo.photostamp.app;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Watermark Image Browse Button listener used to bring up an AWT FileDialog
 * restricted to supported image files
 */
final class WatermarkImageBrowseListener implements ActionListener {

  private MainFrame owner;

  WatermarkImageBrowseListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void actionPerformed(ActionEvent e) {
    if (!PlatformUtil.isMac()) {
      try {
        ArrayList extensionList = new ArrayList();
        extensionList.add("bmp");
        extensionList.add("jpg");
        extensionList.add("jpeg");
        extensionList.add("png");

        // Joins the extensions into one pattern, adding the separator only before the second and
        // later entries; for bmp, jpg, jpeg and png the result is "*.bmp; *.jpg; *.jpeg; *.png".
        String extensionsStr = "";
        for (int i=0; i < extensionList.size(); i++) {
          if (extensionsStr.length() > 0) extensionsStr = extensionsStr + "; ";
          extensionsStr = extensionsStr + "*." + extensionList.get(i);
        }

        FileDialog fileOpenDialog = new FileDialog(owner, owner.messages.getMessage("watermarkFrame.imageWatermark"), FileDialog.LOAD);
        fileOpenDialog.setFile(extensionsStr);
        fileOpenDialog.setFilenameFilter(new ExtensionListFilenameFilter(extensionList));
        fileOpenDialog.setDirectory(new File(MainFrame.lastOutputFolder).getAbsolutePath());
        fileOpenDialog.setVisible(true);
        // getFile returns null when the dialog is cancelled, so the path field and settings keep
        // their previous values.
        if (fileOpenDialog.getFile() != null) {
          File curFile = new File(fileOpenDialog.getDirectory(), fileOpenDialog.getFile());
          owner.watermarkImagePath.setText(curFile.getAbsolutePath());
          owner.stampSettings.setImgFile(owner.watermarkImagePath.getText());
        }
      } catch(ArrayIndexOutOfBoundsException exception) { exception.printStackTrace(); }
    }
    else {
      // Use awt FileDialog for Mac OS X users
      FileDialog fileOpenDialog = new FileDialog(owner, owner.messages.getMessage("watermarkFrame.imageWatermark"), FileDialog.LOAD);
      // This filter also accepts pnm, tif and wbmp, which the non-Mac branch does not offer.
      fileOpenDialog.setFilenameFilter(new SupportedImageFilenameFilter());
      fileOpenDialog.setDirectory(new File(MainFrame.lastOutputFolder).getAbsolutePath());
      // Preselect the current watermark image, if any
      if (owner.watermarkImagePath.getText().length() > 0) {
        fileOpenDialog.setFile((new File(owner.watermarkImagePath.getText())).getAbsolutePath());
      }
      fileOpenDialog.setVisible(true);

      // A null file means the user cancelled, so nothing is written.
      if (fileOpenDialog.getFile() != null) {
        File curFile = new File(fileOpenDialog.getDirectory(), fileOpenDialog.getFile());
        owner.watermarkImagePath.setText(curFile.getAbsolutePath());
        owner.stampSettings.setImgFile(owner.watermarkImagePath.getText());
      }
    }
  }
}
