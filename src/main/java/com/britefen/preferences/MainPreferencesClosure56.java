/*
 * Copies the state of the preferences dialog's controls into the shared
 * ReadWriteFileSingleton.preferences object when the listener fires. Eight check buttons come in
 * through the constructor, and the other controls are read from fields of the MainPreferences
 * instance, so those fields must already hold built widgets when a selection arrives. Once the
 * values are stored, it rebuilds the static GTTimestamp.fastOutDateFormat from
 * ReadWriteFileSingleton.getFormatDate(), so later timestamp output uses the formatter built after
 * this save.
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

class MainPreferencesClosure56 extends SelectionAdapter { 
	private MainPreferences preferences;
	/**
	 * Buttons are bound to fields by position: button feeds the SSL tip setting, button_1 the LDIF
	 * tip, and so on through button_7, so swapping two arguments at the call site silently crosses
	 * two settings.
	 */
	MainPreferencesClosure56( MainPreferences preferences , Button button, Button button_1, Button button_2, Button button_3, 
		Button button_4, Button button_5, Button button_6, Button button_7 ){
        this.preferences = preferences;	
		this.showSSLTipButton = button;
		this.showLdifTipButton = button_1;
		this.showConfirmExitButton = button_2;
		this.enableDragNDropButton = button_3;
		this.variable6Button = button_4;
		this.stringVariable8Button = button_5;
		this.variable8Button = button_6;
		this.stringVariable7Button = button_7;
	}
	private final Button showSSLTipButton;
	private final Button showLdifTipButton;
	private final Button showConfirmExitButton;
	private final Button enableDragNDropButton;

	private final Button variable6Button;
	private final Button stringVariable8Button;
	private final Button variable8Button;
	private final Button stringVariable7Button;
	
	public void widgetSelected(SelectionEvent e)
    {
		ReadWriteFileSingleton.preferences.showSSLTip = this.showSSLTipButton.getSelection();
		ReadWriteFileSingleton.preferences.showLdifTip = this.showLdifTipButton.getSelection();
		ReadWriteFileSingleton.preferences.showConfirmExit = this.showConfirmExitButton.getSelection();
		ReadWriteFileSingleton.preferences.enableDragNDrop = this.enableDragNDropButton.getSelection();
		// Controls not passed to the constructor are read straight from the MainPreferences fields
		// at event time, not captured at construction.
		ReadWriteFileSingleton.preferences.variable_2 = this.preferences.formatDatesTableButton.getSelection();
		// Only a pattern that SimpleDateFormat accepts is stored; otherwise the previous one is kept.
		String datePattern = this.preferences.dateFormatCombo.getText();
		try {
			// The formatter is built and thrown away only to check the pattern; a malformed
			// pattern such as one with an unterminated quote throws IllegalArgumentException and
			// skips the assignment below.
			new SimpleDateFormat(datePattern, Locale.getDefault());
			ReadWriteFileSingleton.preferences.string_variable_2 = datePattern;
		} catch (IllegalArgumentException ex) {
			// keep the previously stored pattern
		}
		// Spinners are stored as their displayed text, for example "1000", so readers of these
		// string fields must parse them.
		ReadWriteFileSingleton.preferences.string_variable_4 = this.preferences.maxPageSizeSpinner.getText();
		ReadWriteFileSingleton.preferences.variable_4 = this.preferences.formatDatesExportButton.getSelection();
		ReadWriteFileSingleton.preferences.variable_5 = this.preferences.pagedResultButton.getSelection();
		ReadWriteFileSingleton.preferences.string_variable_5 = this.preferences.groupSearchTimeLimitSpinner.getText();
		ReadWriteFileSingleton.preferences.variable_6 = this.variable6Button.getSelection();

		// These two settings are kept as the strings "true" or "false", while variable_8 between
		// them holds a plain boolean.
		ReadWriteFileSingleton.preferences.string_variable_8 = new Boolean(this.stringVariable8Button.getSelection()).toString() ; 
		ReadWriteFileSingleton.preferences.variable_8 = this.variable8Button.getSelection() ;
		ReadWriteFileSingleton.preferences.string_variable_7 = new Boolean(this.stringVariable7Button.getSelection()).toString() ; 

		// Placed after all the stores so the shared formatter is rebuilt from the settings just
		// written.
		GTTimestamp.fastOutDateFormat = new FastDateFormat(new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(), Locale.getDefault()));

	}
}
