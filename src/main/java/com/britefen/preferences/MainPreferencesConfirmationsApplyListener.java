package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Copies the four confirmation check boxes into the shared preferences and leaves the dialog open.
 */
class MainPreferencesConfirmationsApplyListener extends SelectionAdapter { MainPreferencesConfirmationsApplyListener( MainPreferences p1, Button confirmCopyButton, Button confirmDeleteButton, Button confirmMoveButton, Button confirmDeleteAttributeButton ){this.confirmCopyButton = confirmCopyButton;
		this.confirmDeleteButton = confirmDeleteButton;
		this.confirmMoveButton = confirmMoveButton;
		this.confirmDeleteAttributeButton = confirmDeleteAttributeButton; }
	private final Button confirmCopyButton;
	private final Button confirmDeleteButton;
	private final Button confirmMoveButton;
	private final Button confirmDeleteAttributeButton;
	public void widgetSelected(SelectionEvent e) {
		// Each flag is set straight from its box's current state, so unchecking a box turns that
		// confirmation off.
		ReadWriteFileSingleton.preferences.confirmCopy = this.confirmCopyButton.getSelection();
		ReadWriteFileSingleton.preferences.confirmDelete = this.confirmDeleteButton.getSelection();
		ReadWriteFileSingleton.preferences.confirmMove = this.confirmMoveButton.getSelection();
		ReadWriteFileSingleton.preferences.confirmDeleteAttribute = this.confirmDeleteAttributeButton.getSelection();
	}
}
