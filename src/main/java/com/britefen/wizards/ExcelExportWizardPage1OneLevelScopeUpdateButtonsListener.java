package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Refreshes the wizard buttons whenever this control is selected.
	 */
	class ExcelExportWizardPage1OneLevelScopeUpdateButtonsListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1OneLevelScopeUpdateButtonsListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		@Override
		public void widgetSelected(SelectionEvent event) 
		{
			wizardPage.getContainer().updateButtons();
		}
	}
