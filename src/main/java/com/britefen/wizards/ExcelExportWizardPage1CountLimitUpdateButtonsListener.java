package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

	/**
	 * Re-evaluates the wizard buttons on every text change.
	 */
	class ExcelExportWizardPage1CountLimitUpdateButtonsListener implements ModifyListener
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1CountLimitUpdateButtonsListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void modifyText(final ModifyEvent e)
		{
			wizardPage.getContainer().updateButtons();
		}
	
	}
