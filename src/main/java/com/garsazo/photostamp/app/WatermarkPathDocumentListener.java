/*
 * Keeps the stampSettings image file equal to the path field's whole text after any insert,
 * removal or attribute change, whether the user typed it or setText replaced it.
 */
package com.garsazo.photostamp.app;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class WatermarkPathDocumentListener implements DocumentListener {

  private MainFrame owner;

  WatermarkPathDocumentListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void insertUpdate(DocumentEvent e) {
    owner.stampSettings.setImgFile(owner.watermarkImagePath.getText());
  }

  public final void removeUpdate(DocumentEvent e) {
    owner.stampSettings.setImgFile(owner.watermarkImagePath.getText());
  }

  public final void changedUpdate(DocumentEvent e) {
    owner.stampSettings.setImgFile(owner.watermarkImagePath.getText());
  }

}
