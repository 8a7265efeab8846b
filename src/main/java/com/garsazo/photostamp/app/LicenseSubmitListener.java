/*
 * Handles OK in the license dialog. It requires a non-empty owner and license Id and passes the
 * pair to BrowserLauncher.validate. It then rewrites a bare 16-character Id as four dash-separated
 * groups and checks the Id against a pattern before marking the dialog confirmed and closing it.
 * Each failed check shows a message and returns with the dialog still open.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import com.garsazo.photostamp.imaging.BrowserLauncher;
import com.garsazo.photostamp.imaging.Dialogs;

/**
 * OK action responder.
 */
final class LicenseSubmitListener implements ActionListener
{
  private LicenseDialog dialog;

  /**
   * Constructor.
   * @param licenseDialog LicenseDialog
   */
  LicenseSubmitListener(LicenseDialog licenseDialog)
  {
    this.dialog = licenseDialog;
  }

  public final void actionPerformed(ActionEvent ae)
  {
    if (dialog.ownerField.getText().trim().length() == 0 ||
        dialog.licenseIdField.getText().trim().length() == 0)
    {
      String[] messages = new String[1];
      messages[0] = dialog.bundle.getMessage("ccFrame.provideLicenseMesg1");
      Dialogs.showMessage(dialog,
                                  dialog.bundle.getMessage("ccFrame.provideLicense"),
                                  dialog.bundle.getMessage("ccFrame.provideLicense"),
                                  messages, null);
      return;
    }

    String licenseId = dialog.licenseIdField.getText().trim();
    String ownerName = dialog.ownerField.getText().trim();
    BrowserLauncher validator = new BrowserLauncher();
    // When validate returns true, a purchase prompt is shown, the order page is opened and the
    // whole program exits, so nothing below runs.
    boolean validated = validator.validate(licenseId, ownerName);
    if (validated == true)
    {
      String[] messages = new String[1];
      messages[0] = "If you found this software useful, "
        + "please consider to purchase a license.";
      Dialogs.showMessage(new JFrame(),
        "Order now",
        "Order now and get a full version",
        messages, null);
      UsageTracker.openOrderPage("software", "kimcha", "inhouse");
      System.exit(0);
    }

    // For example, ABCD1234EFGH5678 becomes ABCD-1234-EFGH-5678; an Id that already contains a
    // dash or has another length is left as typed.
    if (dialog.licenseIdField.getText().trim().length() == 16 &&
        dialog.licenseIdField.getText().trim().indexOf("-") < 0)
    {
      // Auto-format.
      String license = dialog.licenseIdField.getText().trim();
      license = license.substring(0, 4) + "-" +
        license.substring(4, 8) + "-" +
        license.substring(8, 12) + "-" +
        license.substring(12, 16);
      dialog.licenseIdField.setText(license);
      dialog.validate();
      dialog.repaint();
    } // if

    // The pattern needs three groups of four letters or digits, each followed by a dash, and at
    // least one more character after the third dash; toUpperCase makes the check ignore case.
    if (dialog.licenseIdField.getText().trim().toUpperCase().matches("[0-9A-Z]{4}-[0-9A-Z]{4}-[0-9A-Z]{4}-.+") == false)
    {
      String[] messages = new String[1];
      messages[0] = dialog.bundle.getMessage("ccFrame.invalidLicenseId");
      Dialogs.showMessage(dialog,
                                  dialog.bundle.getMessage("ccFrame.invalidLicense"),
                                  dialog.bundle.getMessage("ccFrame.invalidLicense"),
                                  messages, null);
      return;
    }
    dialog.confirmed = true;
    dialog.dispose();
  } //  actionPerformed()
}
