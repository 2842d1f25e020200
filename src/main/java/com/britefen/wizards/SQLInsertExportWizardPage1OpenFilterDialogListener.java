package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1OpenFilterDialogListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1OpenFilterDialogListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent arg0) {
		// The filter dialog is only constructed here and given filterCombo as its target. No open
		// call is made in this handler.
		new FilterDialog(page.filterCombo, page.parentShell, page.currentAdvLdapBrowser);
	}
}
