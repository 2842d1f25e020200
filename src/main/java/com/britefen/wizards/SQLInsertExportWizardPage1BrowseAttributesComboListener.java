package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1BrowseAttributesComboListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1BrowseAttributesComboListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent arg0) {
		// The attribute picker opens only when the placeholder entry is chosen. Picking a real
		// attribute leaves it closed.
		if(page.returningAttributesCombo.getText().equals("Select from the List ........")){
			new BrowseAttributeList2(page.returningAttributesCombo, page.parentShell, page.currentAdvLdapBrowser, null);
		} 
	}
}
