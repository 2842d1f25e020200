package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

// Inner Class for Modify Listener, refreshes the wizard buttons
class SQLDeleteExportWizardPage1ReturningAttributesUpdateButtonsListener implements ModifyListener {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1ReturningAttributesUpdateButtonsListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		page = sqldeleteexportwizardpage1;
	}

	public void modifyText(ModifyEvent event) {
		// Re-evaluates the wizard Next and Finish state on every text change.
		page.getContainer().updateButtons();
	}
}
