package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the required column: "Y" for required attributes, "N" for all others.
 */
class AdvLdapBrowserMainTableRequiredLabelProvider extends ColumnLabelProvider {

	AdvLdapBrowserMainTableRequiredLabelProvider(AdvLdapBrowser advldapbrowser) {

		super();
	}

	public String getText(Object element) {
		AdvLdapAttribute advldapattribute = (AdvLdapAttribute) element;

		if (advldapattribute.required == true) {
			return ("Y");
		}
		return ("N");

	}
}
