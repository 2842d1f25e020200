package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Opens the attribute picker only when the combo shows its select-from-list entry.
	 */
	class ExcelExportWizardPage1BrowseAttributesComboListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1BrowseAttributesComboListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			// The text must match exactly, so any change to that entry's wording breaks this
			// check.
			if (wizardPage.returningAttributes.getText().equals("Select from the List ........")) 
				new BrowseAttributeList2(wizardPage.returningAttributes, wizardPage.parentShell,
						wizardPage.currentAdvLdapBrowser, null);
		}
	}
