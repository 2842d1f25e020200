package com.britefen.wizards;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Always opens the attribute picker for the returning attributes field.
	 */
	class ExcelExportWizardPage1BrowseAttributesButtonListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1BrowseAttributesButtonListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			// The picker is created but not kept, so its constructor does the work.
			new BrowseAttributeList2(wizardPage.returningAttributes, wizardPage.parentShell,
					wizardPage.currentAdvLdapBrowser, null);
		}
	
	}
