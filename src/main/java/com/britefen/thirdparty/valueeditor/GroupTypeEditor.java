/*
 * Cell editor whose button opens a GroupTypeDialog seeded with the current value's string. When
 * the dialog returns 0 (OK), the dialog's value becomes the result; any other return code hands
 * back the current value, so the cell keeps it.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.GroupTypeDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class GroupTypeEditor extends DialogCellEditor {

	protected Object openDialogBox(Control cellEditorWindow) {
		int i = 0;
		String value = getValue().toString();
		GroupTypeDialog dialog = new GroupTypeDialog(
				cellEditorWindow.getShell(), value);
		i = dialog.open();
		if (i == 0) {
			return dialog.value;
		} else {
			return getValue();
		}
	}

	public GroupTypeEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public GroupTypeEditor(Composite parent, int style) {
		super(parent, style);
	}
}
