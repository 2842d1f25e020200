/*
 * Label provider for the value column. The editor for each attribute is looked up by name and
 * connection. Check-box attributes get an image and no text, and all others get their value as
 * text and no image.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
	 * Label provider for the value column. Attributes edited with a check box
	 * editor are shown as a checked or unchecked image instead of text.
	 */
class AddRemoveObjectClassesDialogClosure16 extends ColumnLabelProvider {
	private final AdvLdapBrowser browser;

	AddRemoveObjectClassesDialogClosure16(AdvLdapBrowser browser) {
		this.browser = browser;
	}

	public String getText(Object element) {
		AdvLdapAttribute attribute = (AdvLdapAttribute) element;
		
		// When the lookup returns "Check Box Editor", returning null leaves the cell without text
		// so only the image from getImage shows.
		String attributeEditor = browser.getValueEditors(attribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);	
		if (attributeEditor.equals("Check Box Editor"))
			return null;
		else
			return attribute.value;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ColumnLabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		AdvLdapAttribute attribute = (AdvLdapAttribute) element;
		String attributeEditor = browser.getValueEditors(attribute.attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);					
		if (attributeEditor.equals("Check Box Editor")) {
			// Only a value equal to "true", ignoring case, shows as checked. Any other value,
			// including null, shows the unchecked image.
			if ((attribute.value!=null) && (attribute.value.equalsIgnoreCase("true"))) {
				return AddRemoveObjectClassesDialog.icons.stockImages[IconCache.checked_2.intValue()];
			}
			else if (attribute.value!=null) {
				return AddRemoveObjectClassesDialog.icons.stockImages[IconCache.unchecked_2.intValue()];
			}
			else {
				return AddRemoveObjectClassesDialog.icons.stockImages[IconCache.unchecked_2.intValue()];
			}
		}
		// Attributes with any other editor get no image.
		return null;
	}		
}
