/*
 * Shows a certificate attribute as a one-line summary in its cell and edits it through a
 * certificate dialog. The dialog works on an AdvLdapAttribute and writes its new bytes, display
 * text and, if needed, a ";binary" name suffix back into that same object. updateContents redraws
 * the label from those bytes.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.certificate.CertificateDialog;
import com.britefen.util.CommonUtil;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class CertificateValueEditor extends DialogCellEditor {
	private Label label;

	protected Object openDialogBox(Control cellEditorWindow) {
		// Only AdvLdapAttribute values open the dialog; any other value is returned unchanged.
		if (getValue() instanceof AdvLdapAttribute) {
			AdvLdapAttribute currentAttribute = (AdvLdapAttribute) getValue();
			byte[] currentValue = (byte[]) currentAttribute.binaryValue;			
			CertificateDialog dialog = new CertificateDialog(
					cellEditorWindow.getShell(), currentValue);
			int result = dialog.open();
			
			if (result == Window.OK) {
				boolean binarySelected = dialog.binarySelected;
				// The endsWith guard keeps the suffix from being appended twice when binary is
				// chosen again.
				if (binarySelected && !currentAttribute.attribute.endsWith(";binary"))
				currentAttribute.attribute += ";binary";

				currentAttribute.binaryValue = dialog.getData();
				// The display text is rebuilt from the new bytes. Bytes that cannot be summarised
				// show "{Binary Data}", and no bytes give an empty string.
				if (currentAttribute.binaryValue != null) {
					try {
						currentAttribute.value = CommonUtil
								.getCertificateInfo((byte[]) currentAttribute.binaryValue);
					} catch (Exception e) {
						currentAttribute.value = "{Binary Data}";
					}
				} else {
					currentAttribute.value = "";
				}

				return currentAttribute;
			} else if (result == Window.CANCEL) {
				return currentAttribute;
			}
		}
		return getValue(); // no update
	}

	protected void updateContents(Object value) {
		// Values that are not an AdvLdapAttribute leave the label text as it was.
		if (value instanceof AdvLdapAttribute) {
			AdvLdapAttribute attribute = (AdvLdapAttribute) value;
			if (attribute == null || attribute.binaryValue == null) {
				label.setText("");
			} else {
				try {
					label.setText(CommonUtil.getCertificateInfo((byte[]) attribute.binaryValue));
				} catch (Exception e) {
					label.setText("{Binary Data}");
				}
			}
		}
	}

	/**
	 * The label sits in a filling composite that takes the cell's background and font, so the
	 * summary blends into the row.
	 */
	protected Control createContents(Composite cell) {
		Color bg = cell.getBackground();
		Composite comp = new Composite(cell, SWT.NONE);
		comp.setBackground(bg);
		FillLayout layout = new FillLayout();
		comp.setLayout(layout);
		label = new Label(comp, SWT.LEFT);
		label.setBackground(bg);
		label.setFont(cell.getFont());
		return comp;
	}
	
	public CertificateValueEditor(Composite parent) {
		this(parent, 0);
	}

	public CertificateValueEditor(Composite parent, int style) {
		super(parent, style);
	}
}
