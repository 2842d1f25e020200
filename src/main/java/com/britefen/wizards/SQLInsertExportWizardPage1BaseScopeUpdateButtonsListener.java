package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1BaseScopeUpdateButtonsListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1BaseScopeUpdateButtonsListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent selectionevent) {
		// A selection change re-evaluates whether the wizard's navigation buttons are enabled.
		page.getContainer().updateButtons();
	}
}
