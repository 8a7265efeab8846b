/*
 * Handles the preview's next button: shows a page under a wait cursor and, if loading it fails,
 * prints the error and reports it in a message dialog.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

final class PreviewNextListener implements ActionListener
{
  private PreviewFrame frame;

  PreviewNextListener(PreviewFrame previewDialog)
  {
    frame = previewDialog;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // The wait cursor is reset to the default after the page is shown or
    // the failure is reported.
    this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try
    {
      MainFrame mf = (MainFrame)this.frame.parentFrame;
      // Whatever the current index, the page shown is the main file list's size minus one; with 5
      // files the index is set to 3, page 4 is shown, and the index ends at 4.
      this.frame.index = (mf.fileListModel.size() - 2);
      this.frame.showPage(this.frame.index + 1);
      // Reached only when showPage succeeds, so after a failed load the index stays one below the
      // page that was tried.
      this.frame.index += 1;
    }
    catch (IOException e)
    {
      e.printStackTrace();
      this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      String msg = this.frame.messages.getMessage("watermarkFrame.previewFail");
      Dialogs.showMessage(this.frame, this.frame.messages.getMessage("watermarkFrame.preview"), this.frame.messages.getMessage("watermarkFrame.preview"), new String[] { msg }, null);
    }
    this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
