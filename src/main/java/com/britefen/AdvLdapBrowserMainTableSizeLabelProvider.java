package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the size column; shows each row's value size.
 */
class AdvLdapBrowserMainTableSizeLabelProvider extends ColumnLabelProvider {

	AdvLdapBrowserMainTableSizeLabelProvider(AdvLdapBrowser advldapbrowser) {

		super();
	}

	public String getText(Object element) {
		return new Integer(((AdvLdapAttribute) element).size).toString();
	}
}
