/*
 * Selection listener that opens a find-and-replace dialog bound to the owning TestLdap's document
 * and text viewer, parented on the static TestLdap shell.
 */
package com.britefen;

import com.britefen.parser.FindReplaceDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure89 extends SelectionAdapter {
	private TestLdap testLdap;

	TestLdapClosure89(TestLdap paramTest) {
		testLdap = paramTest;
	}

	public void widgetSelected(SelectionEvent event) {
		FindReplaceDialog localFindReplaceDialog;
		(localFindReplaceDialog = new FindReplaceDialog(TestLdap.shell, testLdap.document, testLdap.textViewer)).open();
	}
}
