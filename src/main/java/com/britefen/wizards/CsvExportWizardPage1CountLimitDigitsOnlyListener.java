package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Rejects any input that is not made only of digits.
 */
class CsvExportWizardPage1CountLimitDigitsOnlyListener implements VerifyListener {
	CsvExportWizardPage1CountLimitDigitsOnlyListener(CsvExportWizardPage1 page) {}
	
	/**
	 * Pasted text is checked character by character. Empty text, as sent by deletions, passes
	 * because the loop never runs.
	 */
	public void verifyText(VerifyEvent event) {
		char[] inputChars = new char[event.text.length()];
		event.text.getChars(0, inputChars.length, inputChars, 0);
		
		for (int i = 0; i < inputChars.length; i++) {
			if ((inputChars[i] < '0') || (inputChars[i] > '9')) {
				event.doit = false;
				return;
			}
		}
	}
}
