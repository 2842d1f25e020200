package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Re-evaluates wizard button state whenever this control is selected.
 */
class CsvExportWizardPage1OneLevelScopeUpdateButtonsListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1OneLevelScopeUpdateButtonsListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		this.page.getContainer().updateButtons();
	}
}
