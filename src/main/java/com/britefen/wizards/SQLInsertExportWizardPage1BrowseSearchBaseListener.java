package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1BrowseSearchBaseListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1BrowseSearchBaseListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent arg0) {
		// The browse dialog writes its chosen search base back into searchBaseCombo, using the
		// page's current connection.
		BrowseSearchBase browseSearchBase = new BrowseSearchBase(page.searchBaseCombo, page.parentShell, page.currentAdvLdapBrowser);
		browseSearchBase.open();
	}
}
