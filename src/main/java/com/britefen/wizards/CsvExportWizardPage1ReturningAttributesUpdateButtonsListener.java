package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Re-evaluates wizard button state whenever the watched text changes.
 */
class CsvExportWizardPage1ReturningAttributesUpdateButtonsListener implements ModifyListener {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1ReturningAttributesUpdateButtonsListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void modifyText(ModifyEvent event) {
		this.page.getContainer().updateButtons();
	}
}
