package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for Filter Builder Button
class SQLDeleteExportWizardPage1OpenFilterDialogListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1OpenFilterDialogListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	public void widgetSelected(SelectionEvent e) {
		// The filter dialog is constructed for its side effect and writes the built filter into
		// filterCombo.
		new FilterDialog(page.filterCombo, page.parentShell, page.currentAdvLdapBrowser);
	}
}
