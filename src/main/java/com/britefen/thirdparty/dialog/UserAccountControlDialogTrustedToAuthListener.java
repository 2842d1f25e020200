package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class UserAccountControlDialogTrustedToAuthListener extends SelectionAdapter {
	private final UserAccountControlDialog dialog;

	UserAccountControlDialogTrustedToAuthListener(UserAccountControlDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.trustedToAuthForDelegationFlag = dialog.trustedToAuthButton.getSelection();
	}
}
