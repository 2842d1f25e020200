/*
 * Edits the value column, converting between an attribute's string value and the form its value
 * editor expects; the editor name is looked up per attribute and connection. getValue and
 * doSetValue must agree on these forms. Boolean editors exchange integers, binary editors receive
 * the whole attribute and write nothing back, and other editors exchange strings.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

class AddNewAttributeDialogClosure24 extends AbstractEditingSupportMainValue {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure24(AddNewAttributeDialog dialog, TableViewer viewer, AdvLdapBrowser currentAdvLdapBrowser) {
		super(viewer, currentAdvLdapBrowser);
		this.dialog = dialog;
	}

	@Override
	protected Object getValue(Object element) {
		String valueEditor = dialog.currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		String toolTip = dialog.currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attributeType, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		// Null values become empty strings, so text editors never receive null.
		if (valueEditor.equals("Text")) {
			if (((AdvLdapAttribute) element).value == null)
				return "";
			return ((AdvLdapAttribute) element).value;
		} else if (CreateAttributeList.checkForBinaryEditors(valueEditor)) {
			return element;
		} else if (valueEditor.equals("Boolean Editor")) {
			String value = ((AdvLdapAttribute) element).value;
			// Boolean mapping, case-insensitive: 0 for unset, 1 for true, 2 for false; any other
			// text also maps to 0.
			if (value == null || value.equals(""))
				return 0;
			else if (value.equalsIgnoreCase("true"))
				return 1;
			else if (value.equalsIgnoreCase("false"))
				return 2;
			else
				return 0;
		} else {
			if (((AdvLdapAttribute) element).value == null)
				return "";
			return ((AdvLdapAttribute) element).value;
		}
	}

	@Override
	protected void doSetValue(Object element, Object value) {
		String valueEditor = dialog.currentAdvLdapBrowser.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		if (valueEditor.equals("Boolean Editor")) {
			// The value is cast to Integer, matching what getValue hands Boolean editors; e.g. 1
			// stores TRUE, 2 stores FALSE and 0 stores the empty string.
			if (((Integer) value).intValue() == 1)
				((AdvLdapAttribute) element).value = "TRUE";
			else if (((Integer) value).intValue() == 2)
				((AdvLdapAttribute) element).value = "FALSE";
			else if (((Integer) value).intValue() == 0)
				((AdvLdapAttribute) element).value = "";
			else
				((AdvLdapAttribute) element).value = value.toString();
			return;
		}
		// Binary editors get the attribute itself from getValue, so nothing is copied back here.
		if (CreateAttributeList.checkForBinaryEditors(valueEditor))
			return;

		((AdvLdapAttribute) element).setValue(value.toString());
	}
}
