/*
 * Action listener that shuts down the JVM with exit status zero whenever its action fires; the
 * constructor keeps nothing from its argument.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener2
  implements ActionListener
{
  ExitListener2(MainLauncher parent)
  {
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    System.exit(0);
  }
}
