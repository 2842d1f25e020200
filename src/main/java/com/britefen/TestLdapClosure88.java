/*
 * Selection listener that pastes clipboard text into the owning TestLdap's text viewer widget,
 * replacing any current selection.
 */
package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure88 extends SelectionAdapter {
	private TestLdap testLdap;

	TestLdapClosure88(TestLdap paramTest) {
		testLdap = paramTest;
	}

	public void widgetSelected(SelectionEvent event) {
		testLdap.textViewer.getTextWidget().paste();
	}
}
