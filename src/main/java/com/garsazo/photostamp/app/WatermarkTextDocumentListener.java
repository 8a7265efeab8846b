/*
 * Keeps the qrSettings text equal to the qrText field's whole content, re-reading it on every
 * insert, removal or attribute change instead of applying the event's delta.
 */
package com.garsazo.photostamp.app;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class WatermarkTextDocumentListener implements DocumentListener {

  private MainFrame owner;

  WatermarkTextDocumentListener(MainFrame ownerFrame) {
    owner = ownerFrame;
  }

  public final void insertUpdate(DocumentEvent e) {
    owner.qrSettings.setTxtText(owner.qrText.getText());
  }

  public final void removeUpdate(DocumentEvent e) {
    owner.qrSettings.setTxtText(owner.qrText.getText());
  }

  public final void changedUpdate(DocumentEvent e) {
	owner.qrSettings.setTxtText(owner.qrText.getText());
  }

}
