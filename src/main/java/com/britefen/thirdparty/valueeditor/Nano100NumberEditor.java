/*
 * Cell editor whose button opens a Nano100NumberDialog on the current value's string. On OK
 * (return code 0) the dialog's value is returned; any other code returns the current value
 * unchanged.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.Nano100NumberDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class Nano100NumberEditor extends DialogCellEditor {

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		int i = 0;
		String value = getValue().toString();
		Nano100NumberDialog dialog = new Nano100NumberDialog(
				cellEditorWindow.getShell(), value);
		i = dialog.open();
		if (i == 0) {
			return dialog.value;
		} else {
			return getValue();
		}
	}

	public Nano100NumberEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public Nano100NumberEditor(Composite parent, int style) {
		super(parent, style);
	}
}
