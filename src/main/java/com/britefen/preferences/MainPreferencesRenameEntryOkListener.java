package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Stores the keep-old-value-on-rename choice and then closes the dialog.
 */
class MainPreferencesRenameEntryOkListener extends SelectionAdapter {
	private MainPreferences preferences;
	private final Button renameEntryKeepOldValueButton;
	MainPreferencesRenameEntryOkListener( MainPreferences preferences , 
		Button renameEntryKeepOldValueButton_1 ){
			this.preferences = preferences;
          this.renameEntryKeepOldValueButton = renameEntryKeepOldValueButton_1; }

	public void widgetSelected(SelectionEvent e)
    {
		// The button is read before closeAll and close run, while the button still exists.
		ReadWriteFileSingleton.preferences.renameEntryKeepOldValue = this.renameEntryKeepOldValueButton.getSelection();
		this.preferences.closeAll();
		this.preferences.childShell.close();
	}
 }
