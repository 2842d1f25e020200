/*
 * Cell editor for raw binary data in an AdvLdapAttribute. The button opens a HexDialog on the
 * bytes, and the cell label shows only a placeholder, never the bytes themselves. On OK the
 * dialog's bytes replace the attribute's binaryValue in place, and value is set to the same
 * placeholder or to an empty string when no bytes remain.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.HexDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class HexValueEditor extends DialogCellEditor {

	private Label label;

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		int i = 0;
		Object obj = getValue();
		if (getValue() instanceof AdvLdapAttribute) {
			AdvLdapAttribute val = (AdvLdapAttribute) getValue();
			byte[] data = (byte[]) val.binaryValue;
			HexDialog dialog = new HexDialog(cellEditorWindow.getShell(), data);
			i = dialog.open();
			if (i == 0) {
				// A null result from getData clears the attribute, so value becomes an empty
				// string below.
				val.binaryValue = dialog.getData();
				if (val.binaryValue != null) {
					val.value = "{Binary Data}";
				} else {
					val.value = "";
				}
				obj = val;
			} else if (i == 1) {
				return obj;
			}
		}
		return obj;
	}

	@Override
	protected void updateContents(Object value) {
		// Other value types leave the label text as it was.
		if (value instanceof AdvLdapAttribute) {
			AdvLdapAttribute val = (AdvLdapAttribute) value;
			if (val != null && val.binaryValue != null) {
				label.setText("{Binary Data}");
			} else {
				label.setText("");
			}
		}
	}

	@Override
	protected Control createContents(Composite cell) {
		Color bg = cell.getBackground();
		Composite cmp = new Composite(cell, SWT.NONE);
		cmp.setBackground(bg);
		FillLayout lay = new FillLayout();
		cmp.setLayout(lay);
		label = new Label(cmp, SWT.LEFT);
		label.setBackground(bg);
		label.setFont(cell.getFont());
		return cmp;
	}

	public HexValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public HexValueEditor(Composite parent, int style) {
		super(parent, style);
	}

}
