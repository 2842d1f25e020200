package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Key handler that copies the selection when Ctrl+C is pressed.
 */
class ShowMultiDCAttributeValueDialogCopyKeyListener extends KeyAdapter {
	private ShowMultiDCAttributeValueDialog dialog;
	ShowMultiDCAttributeValueDialogCopyKeyListener(ShowMultiDCAttributeValueDialog dialog) {
		this.dialog =dialog;
	}
	public void keyPressed(KeyEvent event) {
		// Ctrl+C
		if (event.stateMask == AdvLdapMainApp.ctrlKey && event.keyCode == 99)
			ShowMultiDCAttributeValueDialog.access$000(dialog);
	}
}
