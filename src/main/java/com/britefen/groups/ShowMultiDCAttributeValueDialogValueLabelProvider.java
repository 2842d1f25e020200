package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the value column. Time-valued attributes that carry binary data are shown
 * decoded from those bytes rather than from the value field.
 */
class ShowMultiDCAttributeValueDialogValueLabelProvider extends ColumnLabelProvider {
	ShowMultiDCAttributeValueDialogValueLabelProvider(ShowMultiDCAttributeValueDialog dialog) {
	}

	public String getText(Object element) {
		AdvLdapAttribute attribute = (AdvLdapAttribute)element;
		String valueEditors = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		String returnValue = null;
		// The plain value is used when there is no binary value, or when the value editor is none
		// of the four time editors and the attribute is neither createTimeStamp nor
		// modifyTimeStamp. getValueEditors must not return null here.
		if (attribute.binaryValue == null || !valueEditors.equals("Generalized Time Editor") && !valueEditors.equals("AD Time Editor") && !valueEditors.equals("Unix Time Editor") && !valueEditors.equals("Nano 100 Editor") && !attribute.attribute.equalsIgnoreCase("createTimeStamp") && !attribute.attribute.equalsIgnoreCase("modifyTimeStamp")) {
			returnValue = attribute.value;
		} else {
			try {
				returnValue = new String((byte[])attribute.binaryValue, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
				// A failed decode shows an empty cell rather than stopping the table from
				// rendering.
				returnValue = "";
			}
		}
		return returnValue;
	}
}
