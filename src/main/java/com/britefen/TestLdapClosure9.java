/*
 * Selection listener whose constructor ignores its TestLdap argument and whose handler takes no
 * action.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure9 extends SelectionAdapter {
	TestLdapClosure9(TestLdap paramTest) {
	}

	public void widgetSelected(SelectionEvent event) {
	}
}
