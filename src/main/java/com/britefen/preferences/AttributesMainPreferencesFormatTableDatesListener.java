package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Keeps the date format combo enabled while either date-format checkbox is ticked.
	 */
	class AttributesMainPreferencesFormatTableDatesListener extends SelectionAdapter {
	    private AttributesMainPreferences preferences;
	
	    AttributesMainPreferencesFormatTableDatesListener(AttributesMainPreferences preferences) {
			super();
			this.preferences = preferences;
		}

		public void widgetSelected(SelectionEvent e) {
			if  (!preferences.formatTableDatesButton.getSelection() && !preferences.formatExportDatesButton.getSelection())
				preferences.dateFormatCombo.setEnabled(false);
			else
				preferences.dateFormatCombo.setEnabled(true);
		}
	}
