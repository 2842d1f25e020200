package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Handler for the new-line choice; it stores the two separator flags as opposites under the
	 * active connection name.
	 */
	class ExcelExportWizardPage1NewLineDelimiterListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1NewLineDelimiterListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		@Override
		public void widgetSelected(final SelectionEvent e)
		{
			// The saved export connection wins over the browser's current connection when both
			// exist.
			ReadWriteFileSingleton
					.setExcelSeperateByNewLine(
							wizardPage.savedExportConnectionDO != null
									?
							wizardPage.savedExportConnectionDO.getConnectionName()
									:
							wizardPage.currentAdvLdapBrowser.connectionDO.getConnectionName(),
							wizardPage.newLineCharacterButton.getSelection());
			
			ReadWriteFileSingleton
					.setExcelSeperateByTab(
							wizardPage.savedExportConnectionDO != null
									?
							wizardPage.savedExportConnectionDO.getConnectionName()
									:
							wizardPage.currentAdvLdapBrowser.connectionDO.getConnectionName(),
							!wizardPage.newLineCharacterButton.getSelection());
			
			// Buttons refresh after the flags are stored, so page completion sees the new values.
			wizardPage.getContainer().updateButtons();
		}
	
	}
