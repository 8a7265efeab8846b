package com.garsazo.photostamp.app;

import java.io.File;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.FileDropListener;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SplashThread;

 /**
  * @brief File drag and drop listener.
  *
  * Add files to the image stamper queue if the user drags and drops
  * files from the native filesystem browser to the window.
  */
 final class FileDropHandler implements FileDropListener {

  /**
   * Parent reference.
   */
  private MainFrame parent;

  /**
   * Total number of added files.
   */
  private int addedCount;

  /**
   * Default constructor.
   * @param p - parent
   */
  FileDropHandler(final MainFrame p) {
    parent = p;
    addedCount = 0;
  }

  /**
   * Files were dropped.
   * @param files - an array of files
   */
  @Override
  public final void filesDropped(final File[] files) {
    // The counter is reset per drop, so the splash reports only this drop's additions.
    addedCount = 0;
    for (int i = 0; i < files.length; i++) {
      // Folders are expanded recursively; each contained file still passes the filter in addFile.
      if (files[i].isDirectory()) {
        final ArrayList < File > fileList = new ArrayList < File >();
        ImageStamper.listFilesRecursive(files[i], fileList);
        for (File file : fileList) {
          addFile(file);
        }
      } else {
        addFile(files[i]);
      }
    }
    // Clearing the selection lets previews fall back to the first file.
    parent.fileList.setSelectedIndex(-1);
    // Display splash window to indicate files were added successfully.
    if (addedCount > 0) {
      String status = "";
      status += parent.messages.getMessage("ccFrame.filesAdd1") + " ";
      // A count of 1 uses the singular message key, any other count the plural.
      if (addedCount == 1) {
        status += addedCount + " " + parent.messages.getMessage("ccFrame.filesAdd21");
      } else {
        status += addedCount + " " + parent.messages.getMessage("ccFrame.filesAdd22");
      }
      final SplashThread splashThread = new SplashThread(parent, status);
      splashThread.start();
    }
  }

  /**
   * @brief Insert a valid file and update status.
   * @param file - file to add
   */
  private void addFile(final File file) {
    // Duplicates are skipped, so dropping the same file twice adds it once.
    if (!parent.fileListModel.contains(file)) {
      final String imageType = PlatformUtil.getExtension(file);
      // Only files with a supported extension are counted and added to both the list model and the
      // files collection.
      if (parent.supportedExtensions.contains(imageType)) {
        addedCount++;
        parent.fileListModel.addElement(file);
        parent.files.add(file);
      }
    }
  }
}
