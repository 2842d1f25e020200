package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

final class UserAccountControlDialogPasswordExpiredListener extends SelectionAdapter {
	private final UserAccountControlDialog dialog;
	private final Button button;

	UserAccountControlDialogPasswordExpiredListener(UserAccountControlDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.passwordExpiredFlag = button.getSelection();
	}
}
