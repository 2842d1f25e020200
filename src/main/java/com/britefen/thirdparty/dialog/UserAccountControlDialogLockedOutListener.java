package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

final class  UserAccountControlDialogLockedOutListener extends SelectionAdapter {
	private UserAccountControlDialog dialog;
	
	/**
	 * Keeps the box it serves so the handler can copy its current checked state into the dialog.
	 */
	UserAccountControlDialogLockedOutListener(UserAccountControlDialog dialog, Button button) {
		this.dialog = dialog;
		this.button = button;
	}

	private final Button button;

	  public void widgetSelected(SelectionEvent event) {
		  // Mirrors the checked state into the flag used when the mask is rebuilt on Submit.
		  dialog.lockedOutFlag = button.getSelection();
	  }
}
