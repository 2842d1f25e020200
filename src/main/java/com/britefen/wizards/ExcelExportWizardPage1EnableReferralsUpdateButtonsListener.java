package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Refreshes the wizard buttons whenever this control is selected.
	 */
	class ExcelExportWizardPage1EnableReferralsUpdateButtonsListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1EnableReferralsUpdateButtonsListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			wizardPage.getContainer().updateButtons();
		}
	
	}
