package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the attribute picker unconditionally for the returning attributes combo.
 */
class LdifExportWizardPage1BrowseAttributesButtonListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1BrowseAttributesButtonListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		BrowseAttributeList2 browseAttributeList = new BrowseAttributeList2(
				page.returningAttributesCombo, page.parentShell,page.currentBrowser,null);
	}

}
