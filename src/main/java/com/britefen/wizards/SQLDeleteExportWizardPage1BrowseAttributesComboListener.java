package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for Returning Attributes List Button
class SQLDeleteExportWizardPage1BrowseAttributesComboListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1BrowseAttributesComboListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	public void widgetSelected(SelectionEvent e) {
		// The attribute picker opens only when the placeholder entry is chosen. The text must
		// match this literal exactly, including the dots.
		if (page.returningAttributesCombo.getText().equals("Select from the List ........")  ) {
			new BrowseAttributeList2(page.returningAttributesCombo, page.parentShell, page.currentAdvLdapBrowser, null);

		}
	}
}
