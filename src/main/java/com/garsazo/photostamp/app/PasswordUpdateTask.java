/*
 * Shows the set-password dialog. After showDialog returns, if the dialog was confirmed, it reports
 * in a message box whether the password was cleared or updated. The choice depends only on whether
 * the new password field is empty.
 */
package com.garsazo.photostamp.app;

import com.garsazo.photostamp.imaging.Dialogs;

final class PasswordUpdateTask implements Runnable {
	private ActionDispatcher dispatcher;

	PasswordUpdateTask(ActionDispatcher dispatcher) {
		super();
		this.dispatcher = dispatcher;
	}

	public final void run() {
		SetPasswordDialog h = new SetPasswordDialog(dispatcher.frame, dispatcher.frame.messages);
		h.showDialog();
		// An unconfirmed dialog shows no message.
		if (h.isConfirmed()) {
			char[] pwd = h.newPasswordField.getPassword();
			// An empty field, such as zero characters entered, is reported as clearing the
			// password.
			if (pwd.length == 0) {
				String sMsg[] = { dispatcher.frame.messages.getMessage("documentFrame.pwdClear") };
				Dialogs.showMessage(dispatcher.frame, dispatcher.frame.messages.getMessage("ccFrame.setPassword"), dispatcher.frame.messages.getMessage("ccFrame.setPassword"), sMsg, null);
			} else {
				String sMsg[] = { dispatcher.frame.messages.getMessage("documentFrame.pwdUpdated") };
				Dialogs.showMessage(dispatcher.frame, dispatcher.frame.messages.getMessage("ccFrame.setPassword"), dispatcher.frame.messages.getMessage("ccFrame.setPassword"), sMsg, null);
			}
		}
	}
}
