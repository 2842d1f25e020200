package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the required column: "Y" for required attributes, "N" for all others.
 */
class AdvLdapBrowserClosure28 extends ColumnLabelProvider {

	AdvLdapBrowserClosure28(AdvLdapBrowser advldapbrowser) {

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
