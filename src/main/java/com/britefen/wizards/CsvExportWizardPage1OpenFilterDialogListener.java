package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CsvExportWizardPage1OpenFilterDialogListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1OpenFilterDialogListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		// The reference is never used; the filter dialog is built and shown by its constructor and
		// edits filterText.
		@SuppressWarnings("unused")
		FilterDialog filterDialog = new FilterDialog(page.filterText, page.parentShell, page.currentAdvLdapBrowser);
	}
}
