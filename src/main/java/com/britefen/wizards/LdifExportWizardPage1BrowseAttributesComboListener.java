package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the attribute picker only when the combo shows the list-picker entry.
 */
class LdifExportWizardPage1BrowseAttributesComboListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1BrowseAttributesComboListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		// The text must match that entry exactly, so any change to its wording elsewhere breaks
		// this check.
		if (page.returningAttributesCombo.getText().equals(
				"Select from the List ........")) {
			BrowseAttributeList2 browseAttributeList = new BrowseAttributeList2(
					page.returningAttributesCombo, page.parentShell,page.currentBrowser,null);
		}
	}

}
