package com.britefen.wizards;

import com.britefen.search.FilterDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Opens the filter dialog, which edits the page's filter field.
	 */
	class ExcelExportWizardPage1OpenFilterDialogListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1OpenFilterDialogListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			// The instance is not kept, so its constructor must do all of the work.
			new FilterDialog(wizardPage.filterText,
					wizardPage.parentShell, wizardPage.currentAdvLdapBrowser);
		}
	
	}
