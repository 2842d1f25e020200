package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class UserAccountControlDialogClosure20 extends SelectionAdapter {
	private final UserAccountControlDialog dialog;

	UserAccountControlDialogClosure20(UserAccountControlDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.dontRequirePreauthFlag = dialog.dontRequirePreauthButton.getSelection();
	}
}
