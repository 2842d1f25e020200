package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Handler for the pipe choice; it stores the tab flag as the selection and the new-line flag
	 * as its negation.
	 */
	class ExcelExportWizardPage1PipeDelimiterListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1PipeDelimiterListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e) 
		{
			// The saved export connection wins over the browser's current connection when both
			// exist.
			ReadWriteFileSingleton
					.setExcelSeperateByTab(
							wizardPage.savedExportConnectionDO != null
									?
							wizardPage.savedExportConnectionDO.getConnectionName()
									:
							wizardPage.currentAdvLdapBrowser.connectionDO.getConnectionName(),
							wizardPage.pipeButton.getSelection());
			
			ReadWriteFileSingleton
					.setExcelSeperateByNewLine(
							wizardPage.savedExportConnectionDO != null
									?
							wizardPage.savedExportConnectionDO.getConnectionName()
									:
							wizardPage.currentAdvLdapBrowser.connectionDO.getConnectionName(),
							!wizardPage.pipeButton.getSelection());
			
			wizardPage.getContainer().updateButtons();
		}
	
	}
