package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import com.garsazo.photostamp.update.ConfigEntry;

final class StockIconPickerListener implements ActionListener {

  private MainFrame owner;

  StockIconPickerListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  /**
   * Only the path field is set here; the settings pick up the new path through whatever document
   * listener is attached to that field.
   */
  public final void actionPerformed(ActionEvent e) {
	  IconChooserDialog dialogInstance = new IconChooserDialog(owner, owner.messages);
	  dialogInstance.showIconChooser();

    if (dialogInstance.isConfirmed()) {
      // Build the path of the chosen stock icon
      File curFile = new File(ConfigEntry.getPath("stockicon"), dialogInstance.getSelectedIconName());
      // Use the stock icon as the watermark image
      owner.watermarkImagePath.setText(curFile.getAbsolutePath());
    }
  }

}
