package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Dialog close.
 *
 * Close the owning dialog.
 */
final class CloseDialogAction extends AbstractAction {

  /**
   * Dialog window.
   */
  private AboutDialog dialog;

  /**
   * @brief Constructor
   * @param parent - Dialog window.
   */
  CloseDialogAction(final AboutDialog parent) {
    super();
    // Only the dialog is kept, so this action closes just the window it was built for.
    dialog = parent;
  }

  /**
   * Dispose dialog event.
   *
   * @param event - The event to associate.
   */
  @Override
  public final void actionPerformed(final ActionEvent event) {
    // Release screen.
    dialog.dispose();
  }
}
