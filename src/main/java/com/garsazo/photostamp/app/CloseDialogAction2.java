/*
 * Action bound to the save-profile dialog's Escape key; it disposes the dialog, giving the same
 * result as the cancel button.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction2 extends AbstractAction
{
    private SaveProfileDialog dialog;

    CloseDialogAction2(SaveProfileDialog saveProfileDialog)
    {
	this.dialog = saveProfileDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
	this.dialog.dispose();
    }
}
