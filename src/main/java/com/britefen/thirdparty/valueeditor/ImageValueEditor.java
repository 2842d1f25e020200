/*
 * Cell editor for image bytes in an AdvLdapAttribute. The button opens an ImageDialog with the
 * current bytes and a dialog style chosen at construction. On OK the dialog's new raw data
 * replaces binaryValue in the same attribute object. Both the stored value text and the cell label
 * come from CommonUtil.getImageInfo, and each falls back to "{Binary Data}" when that call throws.
 * Null bytes give an empty string.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.ImageDialog;
import com.britefen.util.CommonUtil;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ImageValueEditor extends DialogCellEditor {

	/**
	 * Handed to ImageDialog; the three-argument constructor overwrites this initial 4, and the
	 * one-argument constructor passes 4 too.
	 */
	private int dialogStyle = 4;
	private Label label;

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		int i = 0;
		Object obj = getValue();
		if (getValue() instanceof AdvLdapAttribute) {
			AdvLdapAttribute val = (AdvLdapAttribute) getValue();
			byte[] data = (byte[]) val.binaryValue;
			ImageDialog dialog = new ImageDialog(cellEditorWindow.getShell(),
					data,dialogStyle);
			i = dialog.open();
			if (i == 0) {
				val.binaryValue = dialog.getNewImageRawData();
				if (val.binaryValue != null) {
					// Bytes that getImageInfo cannot describe still get a non-empty placeholder
					// instead of leaving the old description.
					try {
						val.value = CommonUtil.getImageInfo((byte[]) val.binaryValue);
					} catch (Exception e) {
						val.value="{Binary Data}";
					}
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
		if (value instanceof AdvLdapAttribute) {
			AdvLdapAttribute val = (AdvLdapAttribute) value;
			if (val != null && val.binaryValue != null) {
				// Same fallback as openDialogBox, so the label matches the stored value text.
				try {
					label.setText(CommonUtil.getImageInfo((byte[]) val.binaryValue));
				} catch (Exception e) {
					label.setText("{Binary Data}");
				}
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

	public ImageValueEditor(Composite parent) {
		this(parent, SWT.NONE,4);
	}

	public ImageValueEditor(Composite parent, int style,int dialogStyle) {
		super(parent, style);
		this.dialogStyle = dialogStyle;
	}

}
