package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

class SQLInsertExportWizardPage1CountLimitDigitsOnlyListener implements VerifyListener {
	SQLInsertExportWizardPage1CountLimitDigitsOnlyListener(SQLInsertExportWizardPage1 page) {}
	public void verifyText(VerifyEvent verifyevent) {
		char[] acharO = verifyevent.text.toCharArray();
		char[] acharN = new char[acharO.length];
		verifyevent.text.getChars(0, acharN.length, acharN, 0);
		int j = acharN.length;
		for (int i = 0; i < j; i++) {
			// Rejects the whole insertion if any character is not an ASCII digit. Deletions carry
			// empty text and always pass.
			if ((acharN[i] < '0' || acharN[i] > '9')) {
				verifyevent.doit = false;
				return ;
			}
		}
	}
}
