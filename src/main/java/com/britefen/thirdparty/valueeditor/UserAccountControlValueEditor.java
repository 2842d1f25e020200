/*
 * Edits a userAccountControl-style value in UserAccountControlDialog, which is seeded with the
 * current value's string form. On Window.OK the dialog's public value field is returned and
 * becomes the cell value. Any other result returns getValue(), so the cell is unchanged.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.UserAccountControlDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class UserAccountControlValueEditor extends DialogCellEditor {
	
	
	
	protected Object openDialogBox(Control cellEditorWindow) {

		
		// A null cell value makes toString throw before the dialog opens.
		String current = getValue().toString();
				
		UserAccountControlDialog uacDialog = new UserAccountControlDialog(cellEditorWindow.getShell(), current);
		int status = uacDialog.open();
		
		if (status == Window.OK) {
			
					return uacDialog.value;
		
			
		} else {
		
			return getValue();
		}
	}

	
	public UserAccountControlValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public UserAccountControlValueEditor(Composite parent, int style) {
		super(parent, style);	
	}


}
