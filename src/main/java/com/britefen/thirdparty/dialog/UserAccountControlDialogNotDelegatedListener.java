package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class  UserAccountControlDialogNotDelegatedListener extends SelectionAdapter {
	private UserAccountControlDialog dialog;

	UserAccountControlDialogNotDelegatedListener(UserAccountControlDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Reads the button through the dialog field, so it works only while that button is live and
	 * not disposed.
	 */
	public void widgetSelected(SelectionEvent e) {
		dialog.notDelegatedFlag = dialog.notDelegatedButton.getSelection();
    }
}
