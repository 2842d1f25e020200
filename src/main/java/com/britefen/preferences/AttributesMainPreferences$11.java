package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Ties the max page size spinner's enabled state to the paged-result checkbox.
	 */
	class AttributesMainPreferences$11 extends SelectionAdapter {
	    private AttributesMainPreferences preferences;
	
	    AttributesMainPreferences$11(AttributesMainPreferences preferences) {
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
