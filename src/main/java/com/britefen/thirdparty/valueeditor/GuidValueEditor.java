/*
 * Cell editor for a GUID held as bytes in an AdvLdapAttribute. The cell shows the GUID string in a
 * label, and the button opens a hex dialog on the raw bytes. On OK the new bytes and the matching
 * display string are written back into the same attribute object, which is then returned. JFace's
 * DialogCellEditor then applies that value and redraws the label through updateContents.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.GuidHexDialog;
import com.britefen.util.SidGuidConverter;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class GuidValueEditor extends DialogCellEditor {

	private Label label;

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		int i = 0;
		Object obj = getValue();
		// Only AdvLdapAttribute values open the dialog; any other value is returned unchanged
		// without showing anything.
		if (getValue() instanceof AdvLdapAttribute) {
			AdvLdapAttribute val = (AdvLdapAttribute) getValue();
			byte[] data = (byte[]) val.binaryValue;
			GuidHexDialog dialog = new GuidHexDialog(
					cellEditorWindow.getShell(), data);
			i = dialog.open();
			if (i == 0) {
				// This writes into the object that getValue returned, so the attribute is changed
				// even before the editor applies it.
				val.binaryValue = dialog.getData();
				if (val.binaryValue != null) {
					// The same guidToString call with true as in updateContents keeps the stored
					// text and the label identical; null bytes clear both to an empty string.
					val.value = SidGuidConverter.guidToString(
							(byte[]) val.binaryValue, true);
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
		// Values that are not AdvLdapAttribute leave the label's previous text in place.
		if (value instanceof AdvLdapAttribute) {
			AdvLdapAttribute val = (AdvLdapAttribute) value;
			if (val != null && val.binaryValue != null) {
				label.setText(SidGuidConverter.guidToString(
						(byte[]) val.binaryValue, true));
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

	public GuidValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public GuidValueEditor(Composite parent, int style) {
		super(parent, style);
	}

}
