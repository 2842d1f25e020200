package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.FastDateFormat;
import com.britefen.util.GTTimestamp;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

	/**
	 * Restore Defaults: resets only the dialog controls. Preferences change only when Apply or OK
	 * is pressed afterwards.
	 */
	class AttributesMainPreferencesGeneralRestoreDefaultsListener extends SelectionAdapter {
		private AttributesMainPreferences preferences;
		private final Button sslTipButton;
		private final Button ldifTipButton;
		private final Button confirmExitButton;
		private final Button dragDropButton;
		
		AttributesMainPreferencesGeneralRestoreDefaultsListener(AttributesMainPreferences preferences, Button sslTipButton, Button ldifTipButton, Button confirmExitButton,Button dragDropButton) {
			super();	
			this.preferences = preferences;
			this.sslTipButton = sslTipButton;
			this.ldifTipButton = ldifTipButton;
			this.confirmExitButton = confirmExitButton;
			this.dragDropButton = dragDropButton;
		}

		public void widgetSelected(SelectionEvent e) {		
			sslTipButton.setSelection(true);
			ldifTipButton.setSelection(true);
			confirmExitButton.setSelection(true);
			dragDropButton.setSelection(true);
			preferences.formatTableDatesButton.setSelection(true);
			preferences.formatExportDatesButton.setSelection(true);
			preferences.pagedResultButton.setSelection(true);
			// Selects the first pattern in the combo list.
			preferences.dateFormatCombo.select(0);
			// 500 is the spinner minimum; 300 seconds lies within the 30 to 1000 time-limit range.
			preferences.maxPageSizeSpinner.setSelection(500);
			preferences.groupSearchTimeLimitSpinner.setSelection(300);
	        // Rebuilt from the stored format, not the combo, so it reflects the last applied value
	        // rather than the restored one.
	        GTTimestamp.fastOutDateFormat = new FastDateFormat(new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(),Locale.getDefault()));
		}
	}
