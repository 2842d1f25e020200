package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for Returning Attributes List Button
class SQLDeleteExportWizardPage1BrowseAttributesButtonListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1BrowseAttributesButtonListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	public void widgetSelected(SelectionEvent e) {
		// Opens the attribute picker unconditionally. The picker fills returningAttributesCombo
		// directly.
		new BrowseAttributeList2(page.returningAttributesCombo, page.parentShell, page.currentAdvLdapBrowser, null);

	}
}
