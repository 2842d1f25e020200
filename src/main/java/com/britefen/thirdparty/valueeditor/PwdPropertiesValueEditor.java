/*
 * Lets the user edit a password-properties value in PwdPropertiesDialog, which gets the cell's
 * current value as a string. When the dialog closes with Window.OK, the dialog's value field is
 * returned as the new value. Otherwise the current value is returned unchanged.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.PwdPropertiesDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PwdPropertiesValueEditor extends DialogCellEditor {
	
	
	
	protected Object openDialogBox(Control cellEditorWindow) {

		
		// A null cell value throws here, before any dialog opens.
		String current = getValue().toString();
		
				
		PwdPropertiesDialog pDialog = new PwdPropertiesDialog(cellEditorWindow.getShell(), current);
	
		int status = pDialog.open();
		
		if (status == Window.OK) {
			
			return pDialog.value;
			
		} else {
		
			return getValue();
		
		}
	}

		


	public PwdPropertiesValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public PwdPropertiesValueEditor(Composite parent, int style) {
		super(parent, style);	
	}


}
