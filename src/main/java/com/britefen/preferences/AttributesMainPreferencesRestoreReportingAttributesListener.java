package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Resets the reporting attributes immediately, with no Apply or confirmation.
	 */
	class AttributesMainPreferencesRestoreReportingAttributesListener extends SelectionAdapter {

		AttributesMainPreferencesRestoreReportingAttributesListener(AttributesMainPreferences preferences) {
		}

		public void widgetSelected(SelectionEvent e) {		
			ReadWriteFileSingleton.resetReportsAttributes();
		}
	}
