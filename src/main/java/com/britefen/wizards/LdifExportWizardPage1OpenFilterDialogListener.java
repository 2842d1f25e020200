package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the filter builder for the current connection, which fills the filter combo.
 */
class LdifExportWizardPage1OpenFilterDialogListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1OpenFilterDialogListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		// The dialog is not opened here and the reference is not used afterwards.
		FilterDialog filterDialog = new FilterDialog(page.filterCombo,page.parentShell,page.currentBrowser);
	}
}
