package com.garsazo.photostamp.app;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.garsazo.photostamp.imaging.SerialFormatter;

/**
 * Enables the disk Id field only while the license Id ends with "-" plus the upper-cased tail of
 * the dialog's key.
 */
final class LicenseKeyWatcher implements DocumentListener
{
  private LicenseDialog dialog;

  private final String licenseKey;

  /**
   * Constructor.
   */
  LicenseKeyWatcher(LicenseDialog licenseDialog, String licenseKey)
  {
    this.dialog = licenseDialog;
    this.licenseKey = licenseKey;
  }

  /**
   * insertUpdate, removeUpdate and changedUpdate all run the same check.
   */
  public final void insertUpdate(DocumentEvent documentEvent)
  {
    refreshKeyState();
  }

  public final void removeUpdate(DocumentEvent documentEvent)
  {
    refreshKeyState();
  }

  public final void changedUpdate(DocumentEvent documentEvent)
  {
    refreshKeyState();
  }

  private void refreshKeyState()
  {
    // Take the tail of the key.
    int pos = SerialFormatter.order[2];
    String lastKeyTokenChecksumLenAsAcctId =
      licenseKey.substring(licenseKey.length() - pos);
    // The comparison is case-sensitive against the upper-cased tail, which the upper-case document
    // in the field allows to match.
    boolean found =
      dialog.licenseIdField.getText().endsWith("-" + lastKeyTokenChecksumLenAsAcctId.toUpperCase());
    if (found == true)
    {
      // Enable the disk Id field when the license Id ends with the key's tail.
      dialog.diskIdField.setEnabled(true);
      dialog.diskIdField.setBackground(Color.WHITE);
    }
    else // Disable and clear the disk Id field.
    {
      // Clears the field when the tail no longer matches, so no stale disk Id stays behind.
      dialog.diskIdField.setText("");
      dialog.diskIdField.setEnabled(false);
      dialog.diskIdField.setBackground(Color.GRAY);
    } // else
  }
}
