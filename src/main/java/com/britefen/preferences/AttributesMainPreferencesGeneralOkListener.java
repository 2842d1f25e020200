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
 * Copies the General, Date and paging settings from the dialog's widgets into the shared
 * preferences object, rebuilds the timestamp formatter and closes the dialog.
 */
class AttributesMainPreferencesGeneralOkListener extends SelectionAdapter {
	private AttributesMainPreferences preferences;
	private final Button sslTipButton;
	private final Button ldifTipButton;
	private final Button confirmExitButton;
	private final Button dragNDropButton;

	AttributesMainPreferencesGeneralOkListener(AttributesMainPreferences preferences, Button sslTipButton, Button ldifTipButton, Button confirmExitButton,
			Button dragNDropButton) {
		this.preferences = preferences;
		this.sslTipButton = sslTipButton;
		this.ldifTipButton = ldifTipButton;
		this.confirmExitButton = confirmExitButton;
		this.dragNDropButton = dragNDropButton;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// Save General preferences
		ReadWriteFileSingleton.preferences.showSSLTip = sslTipButton.getSelection();
		ReadWriteFileSingleton.preferences.showLdifTip = ldifTipButton.getSelection();
		ReadWriteFileSingleton.preferences.showConfirmExit = confirmExitButton.getSelection();
		ReadWriteFileSingleton.preferences.enableDragNDrop = dragNDropButton.getSelection();

		// Save Date preferences
		ReadWriteFileSingleton.preferences.variable_2 = preferences.formatTableDatesButton.getSelection();
		// The combo text is stored only if it is a valid date pattern; otherwise the previous pattern is kept.
		String datePattern = preferences.dateFormatCombo.getText();
		try {
			new SimpleDateFormat(datePattern, Locale.getDefault());
			ReadWriteFileSingleton.preferences.string_variable_2 = datePattern;
		} catch (IllegalArgumentException ex) {
			// keep the previously stored pattern
		}

		// Spinner values are stored as text, not as numbers.
		ReadWriteFileSingleton.preferences.string_variable_4 = preferences.maxPageSizeSpinner.getText();

		ReadWriteFileSingleton.preferences.variable_4 = preferences.formatExportDatesButton.getSelection();

		ReadWriteFileSingleton.preferences.variable_5 = preferences.pagedResultButton.getSelection();
		ReadWriteFileSingleton.preferences.string_variable_5 = preferences.groupSearchTimeLimitSpinner.getText();

		// The formatter is rebuilt only after dateFormat has been written, so a new pattern takes
		// effect at once. Only a pattern that SimpleDateFormat accepts is stored above.
		GTTimestamp.fastOutDateFormat = new FastDateFormat(new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(), Locale.getDefault()));

		// Widgets are read before the shell closes, since reading a disposed widget throws.
		preferences.closeAll();
		preferences.childShell.close();
	}
}
