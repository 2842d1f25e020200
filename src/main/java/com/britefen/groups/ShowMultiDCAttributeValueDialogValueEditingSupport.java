package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Read-only editing support for the value column. The cell editor is filled with the same text the
 * label provider shows, and edits are dropped.
 */
class ShowMultiDCAttributeValueDialogValueEditingSupport extends AbstractEditingSupportMain {
	ShowMultiDCAttributeValueDialogValueEditingSupport(ShowMultiDCAttributeValueDialog dialog, TableViewer viewer) {
		super(viewer);
	}

	protected Object getValue(Object element) {
		AdvLdapAttribute attribute = (AdvLdapAttribute)element;
		String valueEditors = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attribute.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	 	String returnValue = null;
	 	/*
	 	 * time-valued attributes are shown as text decoded from their binary value
	 	 */
		if (attribute.binaryValue == null || !valueEditors.equals("Generalized Time Editor") && !valueEditors.equals("AD Time Editor") && !valueEditors.equals("Unix Time Editor") && !valueEditors.equals("Nano 100 Editor") && !attribute.attribute.equalsIgnoreCase("createTimeStamp") && !attribute.attribute.equalsIgnoreCase("modifyTimeStamp")) {
			returnValue = attribute.value;
		} else {
			try {
				returnValue = new String((byte[])attribute.binaryValue, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
				// Any decode failure or non-byte[] binary value gives an empty string instead of
				// an exception.
				returnValue = "";
			}
		}
		return returnValue;
	}

	/**
	 * Empty on purpose, so edits never reach the attribute.
	 */
	protected void setValue(Object element, Object value) {
	}

	protected void doSetValue(Object o,Object value) {
		
	}
}
