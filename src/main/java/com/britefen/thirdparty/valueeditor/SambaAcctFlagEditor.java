/*
 * Edits account flags through SambAcctFlagsDialog, which gets the current value's string form. The
 * dialog's value field is returned only when it closes with Window.OK. Otherwise the current value
 * comes back unchanged.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.SambAcctFlagsDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SambaAcctFlagEditor extends DialogCellEditor {
	
	
	
	protected Object openDialogBox(Control cellEditorWindow) {
		
	
		
		// Throws if the cell holds null, since toString is called directly.
		String current = getValue().toString();
		SambAcctFlagsDialog sambDialog = new SambAcctFlagsDialog(cellEditorWindow.getShell(), current);
		int status = sambDialog.open();
		
		if (status == Window.OK) {
				return sambDialog.value;
		} else {
			return getValue();
		}

	}

	public SambaAcctFlagEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public SambaAcctFlagEditor(Composite parent, int style) {
		super(parent, style);	
	}
	
	

}
