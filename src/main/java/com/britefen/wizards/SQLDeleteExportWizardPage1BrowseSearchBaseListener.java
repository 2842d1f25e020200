package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for Search Base List SelectionListener Button 
class SQLDeleteExportWizardPage1BrowseSearchBaseListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1BrowseSearchBaseListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	/**
	 * Opens the search base browser. The browser receives the combo so that it can write the
	 * chosen DN straight back into it.
	 */
	public void widgetSelected(SelectionEvent e) {
		BrowseSearchBase browseSearchBase = new BrowseSearchBase(page.searchBaseCombo,
				page.parentShell, page.currentAdvLdapBrowser);

		browseSearchBase.open();

	}
}
