/*
 * Column label provider that shows each SchemaAttribute row's value field; the element must be a
 * SchemaAttribute.
 */
package com.britefen;

import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class TestLdapClosure93 extends ColumnLabelProvider {
	TestLdapClosure93(TestLdap paramTest) {
	}

	public String getText(Object element) {
		return ((SchemaAttribute) element).value;
	}
}
