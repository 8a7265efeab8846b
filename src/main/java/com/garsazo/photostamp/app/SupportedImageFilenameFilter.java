package com.garsazo.photostamp.app;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Used as a filter with the AWT file open dialogs to restrict the file
 * types to only supported image files
 */
final class SupportedImageFilenameFilter implements FilenameFilter {

  /**
   * Matching is case-insensitive, so "PHOTO.JPG" is accepted. This list is wider than the four
   * extensions offered in the non-Mac branch.
   */
  public final boolean accept(File dir, String name) {
    if (name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".jpeg") ||
        name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".pnm") || name.toLowerCase().endsWith(".tif") ||
        name.toLowerCase().endsWith(".wbmp")) {
      return true;
    }
    return false;
  }

}
