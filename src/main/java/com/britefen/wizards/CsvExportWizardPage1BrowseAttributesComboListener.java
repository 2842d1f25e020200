package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CsvExportWizardPage1BrowseAttributesComboListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1BrowseAttributesComboListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		// The attribute browser opens only when the "Select from the List" entry is picked; other
		// entries are used as they stand.
		if (this.page.returningAttributes.getText().equals("Select from the List ........")) {
			@SuppressWarnings("unused")
			BrowseAttributeList2 browseAttributeList2 = new BrowseAttributeList2(this.page.returningAttributes, this.page.parentShell, this.page.currentAdvLdapBrowser, null);
		}
	}
}
