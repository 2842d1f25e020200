/*
 * A table cell editor for password attributes: it shows the stored bytes in a label and opens a
 * password dialog from the cell's button. createContents builds the label, and updateContents
 * fills it from the attribute's binaryValue through getDisplayValue. openDialogBox passes the
 * current bytes to PasswordDialog. A non-empty new password replaces binaryValue and refreshes the
 * text value on the same attribute object, which is then returned.
 */
package com.britefen.thirdparty.valueeditor;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.PasswordDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class PasswordValueEditor extends DialogCellEditor {

	// when set, the raw password bytes are shown instead of a description of them
	private boolean showRawValue = true;
	
	/**
	 * Created in createContents; updateContents writes to it, so the cell's contents must exist
	 * before any value is shown.
	 */
	private Label passwordLabel;
	
	
	/**
	 * Returns the attribute it changed in place, or getValue() when the value is not an
	 * AdvLdapAttribute or still has no bytes after the dialog.
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		
		
		if (getValue() instanceof AdvLdapAttribute) {
			AdvLdapAttribute a = (AdvLdapAttribute) getValue();
			byte[] original = null;
			
			if (a.binaryValue != null) {		
				original = (byte[]) a.binaryValue;
			} 
			// original stays null when the attribute has no bytes yet, so the dialog starts empty.
			PasswordDialog addDialog = new PasswordDialog(cellEditorWindow.getShell(), original);
			
			// The return code is ignored; whether a new password is taken depends only on what
			// getNewPassword returns.
			addDialog.open();
			
			
			byte[] newData;
			
			
			// A null or zero-length result leaves both the old bytes and the old text value
			// untouched.
			if ( ( (newData = addDialog.getNewPassword() ) != null) &&  (newData.length > 0) ){
				

				a.binaryValue = newData;
				a.value = getDisplayValue((byte[]) a.binaryValue);
	
			}  
		
			if (a.binaryValue != null) {
				return a;
			}

	} 

	return getValue();	

}

	public PasswordValueEditor(Composite parent) {
		this(parent, SWT.NONE);
	}

	public PasswordValueEditor(Composite parent, int style) {
		super(parent, style);	
	}
	
	
	// if the value is null or empty, it's an empty label
	
	public String getDisplayValue(byte[] value) {
	
		
		// Null or empty input gives "". With showRawValue set, the bytes are decoded as UTF-8 and
		// shown as they are. Otherwise a description is built: for "{MD5}abc", '{' is at 0 and '}'
		// at 4, so substring(1,4) gives "MD5 encrypted password".
		String displayValue = "";
		
		if ( (value != null) && (value.length > 0) ) {
		
			try {
			
				if (showRawValue) {
			
					displayValue = new String(value, "UTF-8");
			
				} else {
			
					if (value != null) {
						
						displayValue = new String(value, "UTF-8");
						
						if ("".equals(displayValue)) {			
							displayValue = "Empty password";
						} else {
							if ( (displayValue.indexOf('{') == 0) && (displayValue.indexOf('}') > 0) ) {		
								displayValue = displayValue.substring(displayValue.indexOf('{') + 1, displayValue.indexOf('}'));
								displayValue = displayValue + " encrypted password";
							} else {
								displayValue = "Plain text password";
							}

						}
					} else {	
						displayValue = "";
					}
				}
			
			} catch (Exception e) {
				// A decoding failure prints the trace and falls back to an empty label.
				e.printStackTrace();
				displayValue = "";
			}
		}
		return displayValue;	
	}
	
	
	/**
	 * A null binaryValue clears the label; values that are not attributes leave the label as it
	 * was.
	 */
	protected void updateContents(Object value) {
		
	
		if (value instanceof AdvLdapAttribute) {
			AdvLdapAttribute a = (AdvLdapAttribute) value;
			if ( (value == null) || (a.binaryValue == null) ){
				passwordLabel.setText( "" );
				return;				
			} else {
				passwordLabel.setText( getDisplayValue((byte[]) a.binaryValue));
			}
		}
		
	}
	

	/**
	 * The label takes the cell's background and font so it matches the table row.
	 */
	protected Control createContents(Composite cell) {
	
		Color bg = cell.getBackground();

		Composite comp = new Composite(cell, SWT.NONE);
		comp.setBackground(bg);
		comp.setLayout(new FillLayout());

		passwordLabel = new Label(comp, SWT.LEFT);
		passwordLabel.setBackground(bg);
		passwordLabel.setFont(cell.getFont());

		return comp;
		
	}
}
