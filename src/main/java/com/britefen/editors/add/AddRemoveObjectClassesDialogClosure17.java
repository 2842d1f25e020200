/*
 * Editing support for the value column that converts between the attribute's string value and the
 * type each cell editor works with. getValue maps the string to a String, Boolean, Integer or the
 * whole element, depending on the editor name returned by getValueEditors. doSetValue maps the
 * edited value back to a string. Binary editors are given the element and are not written back
 * here.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

class AddRemoveObjectClassesDialogClosure17 extends AbstractEditingSupportMainValue {
	private final AdvLdapBrowser browser5;

	AddRemoveObjectClassesDialogClosure17(TableViewer viewer, AdvLdapBrowser browser, AdvLdapBrowser editorBrowser) {
		super(viewer, browser);
		this.browser5 = editorBrowser;
	}

	@Override
	protected Object getValue(Object element) {
		String attributeEditor = browser5.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		browser5.getValueEditors(((AdvLdapAttribute) element).attributeType, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		// "Text" is checked first, so an attribute whose editor is "Text" always gets a plain
		// string, with null turned into "".
		if (attributeEditor.equals("Text")) {
			if ( ((AdvLdapAttribute) element).value == null ) return "" ;
			return ((AdvLdapAttribute) element).value;
		}
		else if (CreateAttributeList.checkForBinaryEditors(attributeEditor)) {								
			// Binary editors receive the whole attribute object rather than a string, so they can
			// read and fill its binary data themselves.
			return element;
		}
		else if (attributeEditor.equals("Check Box Editor")) {
			if (((AdvLdapAttribute) element).value!=null && !((AdvLdapAttribute) element).value.equals("")) {
				if (((AdvLdapAttribute) element).value.equalsIgnoreCase("true")) 
					return true;

				else if (((AdvLdapAttribute) element).value.equalsIgnoreCase("false")) 
					return false;

				else return false;
			}
			else return false;
		}
		else if (attributeEditor.equals("Boolean Editor")) {						
			// The Boolean editor uses the index 1 for true, 2 for false and 0 for unset. For
			// example, "False" becomes 2, and an empty or unrecognised value becomes 0.
			if (((AdvLdapAttribute) element).value!=null && !((AdvLdapAttribute) element).value.equals("")) {
				if (((AdvLdapAttribute) element).value.equalsIgnoreCase("true")) 
					return 1;					
				else if (((AdvLdapAttribute) element).value.equalsIgnoreCase("false")) 
					return 2;
				else return 0;
			}
			else return 0;
		}
		else {
			if ( ((AdvLdapAttribute) element).value == null ) return "" ;
			return ((AdvLdapAttribute) element).value;
		}
	}

	@Override
	protected void doSetValue(Object element, Object newValue) {
		final String attributeEditor = browser5.getValueEditors(((AdvLdapAttribute) element).attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);			
		if (attributeEditor.equals("Boolean Editor")) {
			// These are the reverse of getValue's indexes, so "false" read as 2 is written back as
			// "FALSE". Case is normalised to upper case, and 0 clears the value to "".
			if (((Integer) newValue).intValue() == 1) {
				((AdvLdapAttribute) element).value = "TRUE";					
			}
			else if (((Integer) newValue).intValue() == 2) {
				((AdvLdapAttribute) element).value = "FALSE";
			}
			else if (((Integer) newValue).intValue() == 0) {
				((AdvLdapAttribute) element).value = "" ;
			}
			else  {
				((AdvLdapAttribute) element).value = newValue.toString();
			}
		}
		else if (attributeEditor.equals("Check Box Editor")) {
			// A checked box is stored as "TRUE" and an unchecked one as "FALSE", which getImage in
			// the value label provider reads back ignoring case.
			if (((Boolean) newValue) == true) {
				((AdvLdapAttribute) element).value = "TRUE";
			}
			else if (((Boolean) newValue) == false) {
				((AdvLdapAttribute) element).value = "FALSE";
			}
			else {
				((AdvLdapAttribute) element).value = newValue.toString();
			}
		}				
		else if (!CreateAttributeList.checkForBinaryEditors(attributeEditor)) {
			((AdvLdapAttribute) element).setValue(newValue.toString());
		}
	}
}
