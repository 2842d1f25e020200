package com.britefen.wizards;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Opens a search base browser that writes its choice into the page's search base field.
	 */
	class ExcelExportWizardPage1BrowseSearchBaseListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1BrowseSearchBaseListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			BrowseSearchBase browseSearchBase = new BrowseSearchBase(wizardPage.searchBase,
					wizardPage.parentShell, wizardPage.currentAdvLdapBrowser);
			
			browseSearchBase.open();
		}
	
	}
