/*
 * Column label provider that shows each AdvLdapAttribute row's attribute field; the element must
 * be an AdvLdapAttribute.
 */
package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class TestLdapClosure95 extends ColumnLabelProvider {
	TestLdapClosure95(TestLdap paramTest) {
	}

	public String getText(Object element) {
		return ((AdvLdapAttribute) element).attribute;
	}
}
