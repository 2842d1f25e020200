package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Keeps the date format combo enabled while at least one date formatting option is on.
 */
class MainPreferencesFormatDatesTableListener extends SelectionAdapter { 
	private MainPreferences preferences;
	MainPreferencesFormatDatesTableListener( MainPreferences preferences ){this.preferences = preferences; }

	public void widgetSelected(SelectionEvent e) {
		// Disables the combo only when both the table box and the export box are unchecked. If
		// either one is checked, it is enabled.
		if ((!this.preferences.formatDatesTableButton.getSelection()) && (!this.preferences.formatDatesExportButton.getSelection()))
		{
			this.preferences.dateFormatCombo.setEnabled(false);
		}
		else
		{
			this.preferences.dateFormatCombo.setEnabled(true);
		}
	}
}
