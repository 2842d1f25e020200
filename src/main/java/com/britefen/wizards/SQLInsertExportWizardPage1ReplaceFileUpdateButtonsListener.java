package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1ReplaceFileUpdateButtonsListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1ReplaceFileUpdateButtonsListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent arg0) {
		// A selection change re-evaluates whether the wizard's navigation buttons are enabled.
		page.getContainer().updateButtons();
	}
}
