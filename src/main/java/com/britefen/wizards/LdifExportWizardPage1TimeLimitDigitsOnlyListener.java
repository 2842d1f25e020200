package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Accepts only the digits 0 to 9, so "-5" or "1e3" is refused and values cannot be negative.
 */
class LdifExportWizardPage1TimeLimitDigitsOnlyListener implements VerifyListener {
	 LdifExportWizardPage1TimeLimitDigitsOnlyListener(LdifExportWizardPage1 page){
		
	}
	/**
	 * Empty text passes, so a deletion is still allowed.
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
