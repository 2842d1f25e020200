/*
 * Edits a timestamp stored as a numeric string by opening a date-time dialog, with ADTimestamp
 * converting the number to a Date for display and the chosen Date back to a number for the cell.
 * Cancelling the dialog keeps the current value.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.AdvLdapMainApp;
import com.britefen.thirdparty.dialog.CDateTimeDialog;
import com.britefen.util.ADTimestamp;

import java.util.Date;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ADDateTimeValueEditor extends DialogCellEditor {

	protected Object openDialogBox(Control cellEditorWindow) {
		Object returnValue;
		// The current value must be non-null, because its text form is what gets parsed for the
		// dialog.
		String input = getValue().toString();
		
		CDateTimeDialog dialog = new CDateTimeDialog(cellEditorWindow.getShell(), getDisplayValue(input), true);
		int result = dialog.open();
		if (result == Window.OK) {
			returnValue = getFormattedString(dialog.getCdtDateTime());
		} else {
			returnValue = getValue(); // no update
		}
		return returnValue;
	}

	public ADDateTimeValueEditor(Composite parent) {
		this(parent, 0);
	}
	
	public ADDateTimeValueEditor(Composite parent, int style) {
		super(parent, style);
		// The current browser's checkIfActiveDirectory is called each time an editor is built.
		AdvLdapMainApp.currentAdvLdapBrowser.checkIfActiveDirectory();
	}
	
	public String getFormattedString(Date date) {
		long result = ADTimestamp.asTimestamp(date);
		return String.valueOf(result);
	}
	
	/**
	 * Any failure, such as non-numeric text, gives null, so the dialog opens without a preset
	 * date.
	 */
	public Date getDisplayValue(String str) {
		try {
			long result = Long.parseLong(str);
			return ADTimestamp.getDate(result);
		} catch(Exception e) {
			return null;
		}
	}
}
