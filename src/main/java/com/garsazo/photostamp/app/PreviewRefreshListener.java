/*
 * Redraws the preview page at the frame's current index under a wait cursor; on an IOException it
 * prints the error and shows the preview-failure message.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import com.garsazo.photostamp.imaging.Dialogs;

final class PreviewRefreshListener implements ActionListener
{
  private PreviewFrame frame;

  PreviewRefreshListener(PreviewFrame previewDialog)
  {
	{
    frame = previewDialog;
  }
  }
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // The wait cursor is restored to the default when done.
    this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try
    {
      this.frame.showPage(this.frame.index);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      // The cursor is restored before the message dialog appears; the reset after the try block
      // then runs again.
      this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      String msg = this.frame.messages.getMessage("watermarkFrame.previewFail");
      Dialogs.showMessage(this.frame, this.frame.messages.getMessage("watermarkFrame.preview"), this.frame.messages.getMessage("watermarkFrame.preview"), new String[] { msg }, null);
    }
    this.frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
