package com.garsazo.photostamp.app;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

import com.garsazo.photostamp.imaging.PlatformUtil;

/**
 * Used as a filter with the AWT file open dialogs to restrict the file
 * types to only image files found in the lists passed by the constructor
 */
final class ExtensionListFilenameFilter implements FilenameFilter {

  private final ArrayList extensions;

  ExtensionListFilenameFilter(ArrayList extensionList) {
    this.extensions = extensionList;
  }

  /**
   * The extension returned by PlatformUtil must match a list entry exactly; the entries are
   * lower-case without a dot, such as "jpg".
   */
  public final boolean accept(File dir, String name) {
  	if (extensions.contains(PlatformUtil.getExtension(name))) {
  		return true;
  	}
    return false;
  }

}
