/*
 * Cell editor whose button opens an IntegerDialog seeded from the current value parsed as an int.
 * On OK (return code 0) the dialog's integer becomes the new value; otherwise the current value is
 * returned unchanged.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.thirdparty.dialog.IntegerDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class IntegerValueEditor extends DialogCellEditor {

	protected Object openDialogBox(Control cellEditorWindow) {
		int i = 0;
		String tmp = getValue().toString();
		int value = 0;
		IntegerDialog dialog = null;
		if (tmp != null && tmp != "") { // Integer类型默认赋值为0,空串SPACE会转换过程中出错
			try {
				// Text that does not parse leaves value at 0. For example "42" opens the dialog at
				// 42, and "abc" opens it at 0.
				value = Integer.parseInt(tmp);
			} catch (Exception e) {
			}
			dialog = new IntegerDialog(cellEditorWindow.getShell(), value);
		} else {
			 dialog = new IntegerDialog(cellEditorWindow.getShell(), 0);
		}
		
		i = dialog.open();
		if (i == 0) {
			return dialog.getInteger();
		} else {
			return getValue();
		}
	}

	public IntegerValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public IntegerValueEditor(Composite parent, int style) {
		super(parent, style);
	}
}
