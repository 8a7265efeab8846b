/*
 * Copies the name field's text into the dialog's profile on every insert, removal or attribute
 * change. The profile name therefore matches what is typed, and saveProfile reads the name from
 * the profile rather than from the field.
 */
package com.garsazo.photostamp.app;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class ProfileNameDocumentListener implements DocumentListener
{
  private SaveProfileDialog dialog;

  ProfileNameDocumentListener(SaveProfileDialog saveProfileDialog)
  {
    this.dialog = saveProfileDialog;
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public final void insertUpdate(DocumentEvent event)
  {
    this.dialog.profile.setName(this.dialog.nameField.getText());
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public final void removeUpdate(DocumentEvent event)
  {
    this.dialog.profile.setName(this.dialog.nameField.getText());
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  @Override
  public final void changedUpdate(DocumentEvent event)
  {
    // Plain text documents usually send no attribute changes, but handling this event too keeps
    // the name in step whatever event arrives.
    this.dialog.profile.setName(this.dialog.nameField.getText());
  }
}
