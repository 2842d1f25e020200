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
	 * Apply: writes the dialog values straight into the shared preferences object and rebuilds the
	 * output date formatter.
	 */
	class AttributesMainPreferencesGeneralApplyListener extends SelectionAdapter {
	    private AttributesMainPreferences preferences;
	    private final Button sslTipButton;
	    private final Button ldifTipButton;
	    private final Button confirmExitButton;
	    private final Button dragDropButton;
	
	    AttributesMainPreferencesGeneralApplyListener(AttributesMainPreferences preferences, Button sslTipButton, Button ldifTipButton, Button confirmExitButton, Button dragDropButton) {
			super();
			this.preferences = preferences;
			this.sslTipButton = sslTipButton;
			this.ldifTipButton = ldifTipButton;
			this.confirmExitButton = confirmExitButton;
			this.dragDropButton = dragDropButton;
		}

		public void widgetSelected(SelectionEvent e) {	
			ReadWriteFileSingleton.preferences.showSSLTip = sslTipButton.getSelection();
			ReadWriteFileSingleton.preferences.showLdifTip = ldifTipButton.getSelection();
			ReadWriteFileSingleton.preferences.showConfirmExit = confirmExitButton.getSelection();
			ReadWriteFileSingleton.preferences.enableDragNDrop = dragDropButton.getSelection();
	        ReadWriteFileSingleton.preferences.variable_2 = preferences.formatTableDatesButton.getSelection();
	        String datePattern = preferences.dateFormatCombo.getText();
	        try {
	            new SimpleDateFormat(datePattern, Locale.getDefault());
	            ReadWriteFileSingleton.preferences.string_variable_2 = datePattern;
	        } catch (IllegalArgumentException ex) {
	            // Invalid pattern: keep the previously stored date format.
	        }
	        // Stored as the spinner text, which the dialog later reads back with Integer.parseInt.
	        ReadWriteFileSingleton.preferences.string_variable_4 = preferences.maxPageSizeSpinner.getText();
	        ReadWriteFileSingleton.preferences.variable_4 = preferences.formatExportDatesButton.getSelection();
	        ReadWriteFileSingleton.preferences.variable_5 = preferences.pagedResultButton.getSelection();
	        ReadWriteFileSingleton.preferences.string_variable_5 = preferences.groupSearchTimeLimitSpinner.getText();
	        // Must run after string_variable_2 is written so the new formatter uses it. An invalid
	        // pattern typed into the combo is never stored, so the previous format is used here.
	        GTTimestamp.fastOutDateFormat = new FastDateFormat(new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(),Locale.getDefault()));
		}
	}
