/*
 * Edits a cell value through PrimaryGroupIdDialog, seeded with the current value's string form.
 * When the dialog closes with OK, its public value field becomes the new cell value. Any other
 * close keeps the old value.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.PrimaryGroupIdDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PrimaryGroupIdEditor extends DialogCellEditor {
	
	
	
	
	protected Object openDialogBox(Control cellEditorWindow) {

		
		// getValue() must not be null here, or toString throws.
		String current = getValue().toString();
				
		PrimaryGroupIdDialog pgidDialog = new PrimaryGroupIdDialog(cellEditorWindow.getShell(), current);
		int status = pgidDialog.open();
		
		if (status == Window.OK) {

			return pgidDialog.value;	
			
		} else {
			return getValue();	
		}

	}
	
	public PrimaryGroupIdEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public PrimaryGroupIdEditor(Composite parent, int style) {
		super(parent, style);	
	}
	
	

}
