package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class  UserAccountControlDialogMnsLogonListener extends SelectionAdapter {
	private UserAccountControlDialog dialog;

	UserAccountControlDialogMnsLogonListener(UserAccountControlDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Reads the button through the dialog field, so it works only while that button is live and
	 * not disposed.
	 */
	public void widgetSelected(SelectionEvent e) {
    	dialog.mnsLogonAccountFlag = dialog.mnsLogonButton.getSelection();
    }
}
