/*
 * Text-change listener for the registration key field: any edit clears pristine, then
 * updateButtons makes JFace call the page's isPageComplete again to re-validate.
 */
package com.britefen.license;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class LicenseWizardPage1$2 implements ModifyListener {
private LicenseWizardPage1 page;

LicenseWizardPage1$2(LicenseWizardPage1 page) {
	this.page = page;
}

public void modifyText(final ModifyEvent arg0) {
	if(page.pristine){
		page.pristine = false;
	}
	page.getWizard().getContainer().updateButtons();
	
}
}
