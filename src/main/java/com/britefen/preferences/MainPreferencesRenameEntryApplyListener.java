package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Stores the keep-old-value-on-rename choice in the shared preferences without closing the dialog.
 */
class MainPreferencesRenameEntryApplyListener extends SelectionAdapter { MainPreferencesRenameEntryApplyListener( MainPreferences p1, Button button ){
		this.renameEntryKeepOldValueButton = button; }
	private final Button renameEntryKeepOldValueButton;
	public void widgetSelected(SelectionEvent e) {
		ReadWriteFileSingleton.preferences.renameEntryKeepOldValue = this.renameEntryKeepOldValueButton.getSelection();
	}
}
