/*
 * Opens SamAccountTypeDialog with the current cell value converted to a string. When the dialog
 * closes with OK, the dialog's value field replaces the cell value. Cancelling or closing in any
 * other way returns getValue(), so nothing changes.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.SamAccountTypeDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SamAccountTypeEditor extends DialogCellEditor {
	
	
	
	protected Object openDialogBox(Control cellEditorWindow) {

		
		
		// Requires a non-null value; toString on null throws.
		String current = getValue().toString();
				
		SamAccountTypeDialog uacDialog = new SamAccountTypeDialog(cellEditorWindow.getShell(), current);
		int status = uacDialog.open();
		
		if (status == Window.OK) {
			
					return uacDialog.value;		
			
		} else {
		
			return getValue();
		}
	}

	
	public SamAccountTypeEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public SamAccountTypeEditor(Composite parent, int style) {
		super(parent, style);	
	}

}
