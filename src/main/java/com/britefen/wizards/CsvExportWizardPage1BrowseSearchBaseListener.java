package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the search-base browser; the chosen DN is written back into page.searchBase.
 */
class CsvExportWizardPage1BrowseSearchBaseListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1BrowseSearchBaseListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		BrowseSearchBase browseSearchBase = new BrowseSearchBase(page.searchBase, page.parentShell, page.currentAdvLdapBrowser);
		browseSearchBase.open();
	}
}
