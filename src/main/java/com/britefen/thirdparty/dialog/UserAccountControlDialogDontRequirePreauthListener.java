package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class UserAccountControlDialogDontRequirePreauthListener extends SelectionAdapter {
	private final UserAccountControlDialog dialog;

	UserAccountControlDialogDontRequirePreauthListener(UserAccountControlDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.dontRequirePreauthFlag = dialog.dontRequirePreauthButton.getSelection();
	}
}
