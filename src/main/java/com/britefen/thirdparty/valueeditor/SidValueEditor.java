/*
 * A cell editor for binary SID attributes. The label shows the bytes as converted by
 * SidGuidConverter.getSIDasStringOfBytes, and the button opens SidHexDialog with the current
 * bytes. openDialogBox acts on the dialog's return code: 0 stores getData() into binaryValue and
 * recomputes the text value, and 1 returns the attribute unchanged. Any other code falls through
 * to getValue().
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.SidHexDialog;
import com.britefen.util.SidGuidConverter;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class SidValueEditor extends DialogCellEditor {

	
	/**
	 * Built in createContents and rewritten by updateContents each time the value is shown.
	 */
	private Label sidLabel;
	
	
	protected Object openDialogBox(Control cellEditorWindow) {

		
		if (getValue() instanceof AdvLdapAttribute) {
			AdvLdapAttribute a = (AdvLdapAttribute) getValue();
			byte[] original = (byte[]) a.binaryValue;
			
			SidHexDialog addDialog = new SidHexDialog(cellEditorWindow.getShell(), original);
			
			int answer = 	addDialog.open();
			
			// 0 is Window.OK in JFace; the bytes are replaced even when getData() returns null.
			if (answer == 0) {				
				a.binaryValue = addDialog.getData();			
				
				if (a.binaryValue != null) {			
					// still need to fill in the displayed value, the attribute is different now!
					a.value = SidGuidConverter.getSIDasStringOfBytes((byte[]) a.binaryValue);
				} else {
					// A null result clears the text value so it no longer shows the previous SID.
					a.value = "";
				}
				
				return a;
				
			} else if (answer == 1)  {
				return a;
				
			}
		}
		return getValue();	
	}
	
	protected void updateContents(Object value) {
		
	
		if (value instanceof AdvLdapAttribute) {
			AdvLdapAttribute a = (AdvLdapAttribute) value;
			// An attribute without bytes shows an empty label instead of being converted.
			if ( (value == null) || (a.binaryValue == null) ){
				sidLabel.setText( "" );
				return;				
			}else{
				sidLabel.setText(SidGuidConverter.getSIDasStringOfBytes((byte[]) a.binaryValue));
			}
		}
		
	}
	

	/**
	 * The label inherits the cell's background and font.
	 */
	protected Control createContents(Composite cell) {
	
		Color bg = cell.getBackground();

		Composite comp = new Composite(cell, SWT.NONE);
		comp.setBackground(bg);
		comp.setLayout(new FillLayout());

		sidLabel = new Label(comp, SWT.LEFT);
		sidLabel.setBackground(bg);
		sidLabel.setFont(cell.getFont());

		return comp;
		
	}


	public SidValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public SidValueEditor(Composite parent, int style) {
		super(parent, style);	
	}
}
