package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Stores the four confirmation flags in the same way as the apply handler, then closes the dialog.
 */
class MainPreferencesConfirmationsOkListener extends SelectionAdapter { 
	private MainPreferences preferences;
	MainPreferencesConfirmationsOkListener(MainPreferences preferences, Button confirmCopyButton, Button confirmDeleteButton, Button confirmMoveButton, Button confirmDeleteAttributeButton ){this.preferences = preferences;
		this.confirmCopyButton = confirmCopyButton;
		this.confirmDeleteButton = confirmDeleteButton;
		this.confirmMoveButton = confirmMoveButton;
		this.confirmDeleteAttributeButton = confirmDeleteAttributeButton; }
	private final Button confirmCopyButton;
	private final Button confirmDeleteButton;
	private final Button confirmMoveButton;
	private final Button confirmDeleteAttributeButton;
	public void widgetSelected(SelectionEvent e) {
		// The flags are written before closing, so the widgets are still readable when
		// getSelection is called.
		ReadWriteFileSingleton.preferences.confirmCopy = this.confirmCopyButton.getSelection();
		ReadWriteFileSingleton.preferences.confirmDelete = this.confirmDeleteButton.getSelection();
		ReadWriteFileSingleton.preferences.confirmMove = this.confirmMoveButton.getSelection();
		ReadWriteFileSingleton.preferences.confirmDeleteAttribute = this.confirmDeleteAttributeButton.getSelection();

		this.preferences.closeAll();
		this.preferences.childShell.close();
	}
}
