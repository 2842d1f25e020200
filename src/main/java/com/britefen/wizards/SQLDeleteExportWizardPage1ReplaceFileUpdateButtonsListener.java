package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for SelectionListener, refreshes the wizard buttons
class SQLDeleteExportWizardPage1ReplaceFileUpdateButtonsListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1ReplaceFileUpdateButtonsListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	public void widgetSelected(SelectionEvent event) {
		// Re-evaluates the wizard Next and Finish state whenever the widget is selected.
		page.getContainer().updateButtons();
	}
}
