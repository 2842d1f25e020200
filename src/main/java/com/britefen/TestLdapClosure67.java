/*
 * JFace viewer double-click listener built with a TestLdap; doubleClick receives the viewer's
 * current selection.
 */
package com.britefen;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;

class TestLdapClosure67 implements IDoubleClickListener {
	TestLdapClosure67(TestLdap ldap) {
	}

	public void doubleClick(DoubleClickEvent event) {
	}
}
