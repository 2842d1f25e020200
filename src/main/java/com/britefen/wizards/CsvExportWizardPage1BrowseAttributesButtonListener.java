package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CsvExportWizardPage1BrowseAttributesButtonListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1BrowseAttributesButtonListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		// Unlike the combo handler, this button always opens the attribute browser, which fills
		// returningAttributes.
		@SuppressWarnings("unused")
		BrowseAttributeList2 browseAttributeList2 = new BrowseAttributeList2(this.page.returningAttributes, this.page.parentShell, this.page.currentAdvLdapBrowser, null);
	}
}
