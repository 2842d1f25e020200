package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the attribute column; shows each row's attribute type.
 */
class AdvLdapBrowserMainTableTypeEditorLabelProvider extends ColumnLabelProvider {

	AdvLdapBrowserMainTableTypeEditorLabelProvider(AdvLdapBrowser advldapbrowser) {

		super();
	}

	public String getText(Object element) {
		// Every row element must be an AdvLdapAttribute, or this cast throws.
		AdvLdapAttribute advldapattribute = (AdvLdapAttribute) element;

		return advldapattribute.attributeType;

	}
}
