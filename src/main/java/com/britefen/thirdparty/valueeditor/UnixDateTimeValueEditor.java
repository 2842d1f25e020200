/*
 * A cell editor for times stored as a string of Unix seconds. getDisplayValue turns the string
 * into a Date for CDateTimeDialog, and on OK getFormattedString turns the chosen Date back into
 * seconds. For example, "1700000000" becomes the Date at 1700000000000 ms, then "1700000000"
 * again.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.CDateTimeDialog;

import java.util.Date;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UnixDateTimeValueEditor extends DialogCellEditor {
	
	
	
	protected Object openDialogBox(Control cellEditorWindow) {

		
		String current = getValue().toString();
		
				
		// A non-numeric value reaches the dialog as a null Date.
		CDateTimeDialog cdtDialog = new CDateTimeDialog(cellEditorWindow.getShell(), getDisplayValue(current), false, true);
		
				
		int status = cdtDialog.open();
		
		if (status == Window.OK) {
			
			return getFormattedString(cdtDialog.getCdtDateTime());		
			
		} else {
		
			return getValue();
		
		}
	}


	
	public UnixDateTimeValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public UnixDateTimeValueEditor(Composite parent, int style) {
		super(parent, style);	
	}


	
	public String getFormattedString(Date date) {
		// Integer division drops milliseconds, so 1999 ms gives "1".
		return String.valueOf(date.getTime() / 1000);
	}


	public Date getDisplayValue(String value) {
		try {		
			// Any parse failure, including an empty string, is caught and returns null.
			long temp = Long.parseLong(value);
			temp = temp * 1000;
			
			return new Date(temp);
			
		} catch (Exception e) {		
			return null;
		}
	}
}
