/*
 * Saves the preferences dialog and then closes it. widgetSelected copies each control's state into
 * ReadWriteFileSingleton.preferences the same way MainPreferencesClosure56 does, also stores the
 * upgrade-check flag through setcheckForUpgradesDialog, rebuilds the shared GTTimestamp formatter,
 * and finally calls closeAll and closes childShell. The order matters: all widget values are read
 * before the shell is closed, because SWT disposes a closed shell and its controls, and a disposed
 * widget can no longer be queried.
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

class MainPreferencesClosure59 extends SelectionAdapter { 
	private MainPreferences preferences;
	/**
	 * Parameters follow the same positional order as MainPreferencesClosure58's constructor, with
	 * the upgrade-check button last.
	 */
	MainPreferencesClosure59 ( MainPreferences preferences , Button showSSLTipButton, Button showLdifTipButton, Button showConfirmExitButton, 
							Button enableDragNDropButton, Button variable6Button, 
							Button stringVariable8Button, Button variable8Button, 
							Button stringVariable7Button , Button checkForUpgradesButton ){
			this.preferences = preferences;
     this.showSSLTipButton = showSSLTipButton;
		this.showLdifTipButton = showLdifTipButton;
		this.showConfirmExitButton = showConfirmExitButton;
		this.enableDragNDropButton = enableDragNDropButton;
		this.variable6Button = variable6Button;
		this.stringVariable8Button = stringVariable8Button;
		this.variable8Button = variable8Button;
		this.stringVariable7Button = stringVariable7Button;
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

		ReadWriteFileSingleton.preferences.showSSLTip = this.showSSLTipButton.getSelection();
		ReadWriteFileSingleton.preferences.showLdifTip = this.showLdifTipButton.getSelection();
		ReadWriteFileSingleton.preferences.showConfirmExit = this.showConfirmExitButton.getSelection();
		ReadWriteFileSingleton.preferences.enableDragNDrop = this.enableDragNDropButton.getSelection();
		ReadWriteFileSingleton.preferences.variable_2 = this.preferences.formatDatesTableButton.getSelection();
		// Only a pattern that SimpleDateFormat accepts is stored; otherwise the previous one is kept.
		String datePattern = this.preferences.dateFormatCombo.getText();
		try {
			// Built only to validate: SimpleDateFormat throws IllegalArgumentException for a
			// malformed pattern, which jumps to the catch before string_variable_2 is replaced.
			new SimpleDateFormat(datePattern, Locale.getDefault());
			ReadWriteFileSingleton.preferences.string_variable_2 = datePattern;
		} catch (IllegalArgumentException ex) {
			// keep the previously stored pattern
		}
		// Spinner text is stored as shown, for example "300" for the time limit, so readers of
		// string_variable_4 and string_variable_5 must parse it.
		ReadWriteFileSingleton.preferences.string_variable_4 = this.preferences.maxPageSizeSpinner.getText();
		ReadWriteFileSingleton.preferences.variable_4 = this.preferences.formatDatesExportButton.getSelection();
		ReadWriteFileSingleton.preferences.variable_5 = this.preferences.pagedResultButton.getSelection();
		ReadWriteFileSingleton.preferences.string_variable_5 = this.preferences.groupSearchTimeLimitSpinner.getText();
		ReadWriteFileSingleton.preferences.variable_6 = this.variable6Button.getSelection();

		// Stored as "true" or "false" strings, while variable_8 on the next line takes the boolean
		// directly.
		ReadWriteFileSingleton.preferences.string_variable_8 = new Boolean(this.stringVariable8Button.getSelection()).toString();
		ReadWriteFileSingleton.preferences.variable_8 = this.variable8Button.getSelection();
		ReadWriteFileSingleton.preferences.string_variable_7 = new Boolean(this.stringVariable7Button.getSelection()).toString(); 
		// The upgrade-check flag goes through a setter rather than a field on preferences; the
		// reset listener makes the same call with true.
		ReadWriteFileSingleton.setcheckForUpgradesDialog(this.checkForUpgradesButton.getSelection());

		// Runs after every assignment above so the shared formatter reflects the settings just
		// saved.
		GTTimestamp.fastOutDateFormat = new FastDateFormat(new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(), Locale.getDefault()));

		// Every widget has been read by this point, which has to hold because closing childShell
		// disposes its controls.
		this.preferences.closeAll();
		this.preferences.childShell.close();
	}

	}
