/*
 * Selection listener that selects the entire contents of the owning TestLdap's text viewer widget
 * when triggered.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure90 extends SelectionAdapter {
	private TestLdap testLdap;

	TestLdapClosure90(TestLdap paramTest) {
		testLdap = paramTest;
	}

	public void widgetSelected(SelectionEvent event) {
		testLdap.textViewer.getTextWidget().selectAll();
	}
}
