package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Ties the max page size spinner's enabled state to the paged-result checkbox.
	 */
	class AttributesMainPreferencesPagedResultListener extends SelectionAdapter {
	    private AttributesMainPreferences preferences;
	
	    AttributesMainPreferencesPagedResultListener(AttributesMainPreferences preferences) {
			super();
			this.preferences = preferences;
		}

		public void widgetSelected(SelectionEvent e) {
			if (!preferences.pagedResultButton.getSelection())
				preferences.maxPageSizeSpinner.setEnabled(false);
			else
				preferences.maxPageSizeSpinner.setEnabled(true);
		}
	}
