package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Clears the box again on every selection, so this check box can never stay checked.
 */
class MainPreferencesRenameEntryRestoreDefaultsListener extends SelectionAdapter {
	private final Button checkBox;
	MainPreferencesRenameEntryRestoreDefaultsListener( MainPreferences preferences, Button checkBox ){this.checkBox = checkBox;}
   public void widgetSelected(SelectionEvent e) {
       // keeps the check box unchecked
       this.checkBox.setSelection(false);
   }
 }
