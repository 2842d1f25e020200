package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SQLInsertExportWizardPage1TimeLimitUpdateButtonsListener implements ModifyListener {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1TimeLimitUpdateButtonsListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void modifyText(ModifyEvent modifyevent) {
		// Any text change re-evaluates whether the wizard's navigation buttons are enabled.
		page.getContainer().updateButtons();
	}
}
