/*
 * Column label provider that shows each SchemaAttribute row's attribute field; an element of
 * another type throws ClassCastException.
 */
package com.britefen;

import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class TestLdapClosure91 extends ColumnLabelProvider {
	TestLdapClosure91(TestLdap paramTest) {
	}

	public String getText(Object element) {
		return ((SchemaAttribute) element).attribute;
	}
}
