package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Accepts only the digits 0 to 9. One other character rejects the whole insertion.
 */
class LdifExportWizardPage1CountLimitDigitsOnlyListener implements VerifyListener {
	LdifExportWizardPage1CountLimitDigitsOnlyListener(LdifExportWizardPage1 page){
		
	}
	/**
	 * Empty text, as from a deletion, passes, because the loop never runs.
	 */
	public void verifyText(VerifyEvent event) {
		String file = event.text;
		char[] fileAr = new char[file.length()];
		file.getChars(0, fileAr.length, fileAr, 0);
		for (int counter = 0; counter < fileAr.length; counter++) {
			if (!('0' <= fileAr[counter] && fileAr[counter] <= '9')) {
				event.doit = false;
				return;
			}
		}
	}
}
