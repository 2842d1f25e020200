package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Lets the user browse the directory tree and put the chosen entry into the search base combo.
 */
class LdifExportWizardPage1BrowseSearchBaseListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1BrowseSearchBaseListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		new BrowseSearchBase(page.searchBaseCombo,page.parentShell,page.currentBrowser).open();
	}

}
