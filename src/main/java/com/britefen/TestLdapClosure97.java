/*
 * Column label provider that shows each AdvLdapAttribute row's value field; the element must be an
 * AdvLdapAttribute.
 */
package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class TestLdapClosure97 extends ColumnLabelProvider {
	TestLdapClosure97(TestLdap paramTest) {
	}

	public String getText(Object element) {
		return ((AdvLdapAttribute) element).value;
	}
}
