/*
 * Edits a distinguished-name value by passing its text to a DN dialog. The dialog's result
 * replaces the value only when the user confirms with OK.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.DNDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DNValueEditor extends DialogCellEditor {
	
	protected Object openDialogBox(Control cellEditorWindow) {
		Object returnValue;
		String input = getValue().toString();
		// The current value must be non-null, because its text form seeds the dialog.
		DNDialog dialog = new DNDialog(cellEditorWindow.getShell(), input);
		int result = dialog.open();
		if (result == Window.OK) {
			returnValue = dialog.getValue();
		} else {
			returnValue = getValue(); // no update
		}
		return returnValue;
		}
		
	public DNValueEditor(Composite parent){
		this(parent, 0);
	}
	public DNValueEditor(Composite parent, int style){
		super(parent, style);
	}
}
