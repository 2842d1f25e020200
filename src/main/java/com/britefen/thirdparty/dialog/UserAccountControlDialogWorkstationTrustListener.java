package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class  UserAccountControlDialogWorkstationTrustListener extends SelectionAdapter {
	private UserAccountControlDialog dialog;

	UserAccountControlDialogWorkstationTrustListener(UserAccountControlDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Reads the button through the dialog field, so it works only while that button exists and is
	 * not disposed.
	 */
	public void widgetSelected(SelectionEvent e) {
    	dialog.workstationTrustAccountFlag = dialog.workstationTrustButton.getSelection();
    }
}
