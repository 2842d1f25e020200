package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1BrowseAttributesButtonListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1BrowseAttributesButtonListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent arg0) {
		// Opens the attribute picker unconditionally, targeting the same returning-attributes
		// combo.
		new BrowseAttributeList2(page.returningAttributesCombo, page.parentShell, page.currentAdvLdapBrowser, null);
	}
}
