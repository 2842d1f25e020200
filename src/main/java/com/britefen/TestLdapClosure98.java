/*
 * Editing support for a table column that reads and writes the value field of AdvLdapAttribute
 * rows.
 */
package com.britefen;

import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

class TestLdapClosure98 extends AbstractEditingSupportMainValue {
	TestLdapClosure98(TestLdap paramTest, TableViewer paramTableViewer,
			AdvLdapBrowser paramMain) {
		super(paramTableViewer, null);
	}

	@Override
	protected Object getValue(Object element) {
		return ((AdvLdapAttribute) element).value;
	}

	/**
	 * Whatever the cell editor hands back is stored as text through toString, so a null value
	 * throws NullPointerException.
	 */
	@Override
	protected void doSetValue(Object element, Object value) {
		((AdvLdapAttribute) element).value = value.toString();
	}
}
