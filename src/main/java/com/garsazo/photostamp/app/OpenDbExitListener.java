/*
 * When its action fires, it opens the db folder inside MainLauncher.dataDirectory in the platform
 * file browser, if the Desktop API is available, and then exits the JVM.
 */
package com.garsazo.photostamp.app;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

final class OpenDbExitListener
  implements ActionListener
{
  OpenDbExitListener(MainLauncher parent)
  {
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    if (Desktop.isDesktopSupported())
      try {
        Desktop desktop = Desktop.getDesktop();
        desktop.open(new File(MainLauncher.dataDirectory, "db"));
      }
      catch (IOException ex)
      {
        ex.printStackTrace();
      }
    // The exit runs in every case, including when Desktop is unsupported or open throws.
    System.exit(0);
  }
}
