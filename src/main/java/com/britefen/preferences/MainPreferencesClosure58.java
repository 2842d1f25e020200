/*
 * Resets the preferences dialog to default values when its button is selected. Most controls are
 * changed only on screen: the buttons are set checked, the date combo goes to its first entry and
 * the two spinners to fixed numbers, and these values reach the shared preferences only when a
 * save listener such as MainPreferencesClosure59 copies them. The two string-valued toggles,
 * variable_8 and the upgrade-check flag are also written straight into ReadWriteFileSingleton, so
 * those defaults take effect at once. The shared GTTimestamp formatter is rebuilt at the end.
 */
package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.FastDateFormat;
import com.britefen.util.GTTimestamp;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class MainPreferencesClosure58 extends SelectionAdapter {
	private MainPreferences preferences;
	MainPreferencesClosure58 (MainPreferences preferences , Button button, Button button_1, Button button_2, Button button_3, 
		Button button_4, Button button_5, Button button_6, 
		Button button_7, Button checkForUpgradesButton) { 
		this.preferences = preferences;
		this.showSSLTipButton = button;
		this.showLdifTipButton = button_1;
		this.showConfirmExitButton = button_2;
		this.enableDragNDropButton = button_3;
		this.variable6Button = button_4;
		this.stringVariable8Button = button_5;
		this.variable8Button = button_6;
		this.stringVariable7Button = button_7;
		this.checkForUpgradesButton = checkForUpgradesButton;
	}

	private final Button showSSLTipButton;
	private final Button showLdifTipButton;
	private final Button showConfirmExitButton;
	private final Button enableDragNDropButton;
	private final Button variable6Button;
	private final Button stringVariable8Button;
	private final Button variable8Button;
	private final Button stringVariable7Button;
	private final Button checkForUpgradesButton;
	public void widgetSelected(SelectionEvent e) {

		this.showSSLTipButton.setSelection(true);
		this.showLdifTipButton.setSelection(true);
		this.showConfirmExitButton.setSelection(true);
		this.enableDragNDropButton.setSelection(true);
		this.preferences.formatDatesTableButton.setSelection(true);
		this.variable6Button.setSelection(true);
		this.preferences.formatDatesExportButton.setSelection(true);

		this.preferences.pagedResultButton.setSelection(true);
		// Picks the first entry of the combo, whichever pattern that entry holds.
		this.preferences.dateFormatCombo.select(0);
		// SWT Spinner.setSelection pulls a value outside the spinner's minimum and maximum into
		// that range, so 1000 and 300 appear only if they fit the configured bounds.
		this.preferences.maxPageSizeSpinner.setSelection(1000);
		this.preferences.groupSearchTimeLimitSpinner.setSelection(300);
		// From here on, each default is stored in the shared preferences and also shown on its
		// button, so saved state and screen agree without a save.
		ReadWriteFileSingleton.preferences.string_variable_8 = "false";
		ReadWriteFileSingleton.preferences.variable_8 = true;
		this.stringVariable8Button.setSelection(false);
		this.variable8Button.setSelection(true);

		// Same setter the save listener uses, here always given true.
		ReadWriteFileSingleton.setcheckForUpgradesDialog(true);
		ReadWriteFileSingleton.preferences.string_variable_7 = "false";
		this.stringVariable7Button.setSelection(false);
		this.checkForUpgradesButton.setSelection(true);

		// Recreated from getFormatDate() after the direct writes above.
		GTTimestamp.fastOutDateFormat = new FastDateFormat(new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(), Locale.getDefault()));

	}

}
