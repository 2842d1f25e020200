package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Copies the date format checkbox into the shared preferences, then refreshes the wizard
	 * buttons.
	 */
	class ExcelExportWizardPage1FormatDateTimeUpdateButtonsListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1FormatDateTimeUpdateButtonsListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			// This is a global preference, so the change applies beyond this page.
			ReadWriteFileSingleton.preferences.variable_4
					= wizardPage.formatDateButton.getSelection();
			
			wizardPage.getContainer().updateButtons();
		}
	
	}
