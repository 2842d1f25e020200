/*
 * Edits a generalized-time string by opening a date-time dialog, parsing the cell text into a Date
 * for display and formatting the chosen Date back into text. Cancelling keeps the current value.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.CDateTimeDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CDateTimeValueEditor extends DialogCellEditor {

	private boolean activeDirectoryMode = false;

	/**
	 * This is the pattern used both for output and for the first parse attempt: fourteen digits
	 * followed by a zone.
	 */
	public static final DateFormat ldapFormat = new SimpleDateFormat(
			"yyyyMMddHHmmssZ");
	/**
	 * This is the fallback parse pattern, for values with a literal ".0" fraction before the zone.
	 */
	public static final DateFormat activeDirectoryFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss.0Z");
	public static final DateFormat targetFormat = DateFormat
			.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.LONG);

	protected Object openDialogBox(Control cellEditorWindow) {
		Object returnValue;
		String input = getValue().toString();

		CDateTimeDialog dialog = new CDateTimeDialog(cellEditorWindow
				.getShell(), getDisplayValue(input), false);
		int result = dialog.open();
		
		if (result == Window.OK) {
			returnValue = getFormattedString(dialog.getCdtDateTime());
		} else {
			returnValue = getValue(); // no update
		}
		return returnValue;
	}
	
	public String convertDateToUTC(Date date) {
		return date.toGMTString();
	}
	
	public CDateTimeValueEditor(Composite parent) {
		this(parent, 0);
	}

	public CDateTimeValueEditor(Composite parent, int style) {
		super(parent, style);
	}
	
	public CDateTimeValueEditor() {
		super();
	}
	
	/**
	 * Output always uses ldapFormat, so a value read through the fractional pattern is written
	 * back without the ".0".
	 */
	public String getFormattedString(Date date) {
		return CDateTimeValueEditor.ldapFormat.format(date);
	}

	public Date getDisplayValue(String str) {
		String formattedString = str;
		String tz = str;

		// Only text made of digits and dots that ends in Z is rewritten. The Z becomes "GMT" so
		// the zone field can read it as a general time zone name.
		if(str.matches("[\\.0-9]+Z")) {
			tz = tz.replaceAll("Z", "GMT");
		}

		try {
			Date returnValue = CDateTimeValueEditor.ldapFormat.parse(tz);
			activeDirectoryMode = false;
			return returnValue;
		} catch (ParseException e) {
			// This is reached when the plain pattern fails, for example on text with a ".0" before
			// the zone.
			try {
				return CDateTimeValueEditor.activeDirectoryFormat.parse(tz);
			} catch (ParseException e2) {
				// Null means neither pattern matched, and the dialog opens without a preset date.
				return null;
			}
		}
	}
}
