package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Restores the page to defaults and resets the stored per-connection export state.
	 */
	class ExcelExportWizardPage1RestoreDefaultsListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1RestoreDefaultsListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			
			wizardPage.restoreDefaultsButton.setSelection(true);
			
			wizardPage.enableReferralsButton.setSelection(true);
			
			// A time limit of 0 and a count limit of 1000 are the reset values.
			wizardPage.timeLimit.setText("0");
			
			wizardPage.countLimitText.setText("1000");
			wizardPage.returningAttributes.removeAll();
			wizardPage.returningAttributes.setItems(StaticText.attributeReturnArray);
			// Index 2 is selected only when the list holds at least three items, avoiding a
			// selection past the end.
			if (wizardPage.returningAttributes.getItemCount()>2)
				wizardPage.returningAttributes.select(2);
			
			wizardPage.searchBase.removeAll();
			wizardPage.filterText.removeAll();
			
			wizardPage.excelFileName.removeAll();
			
			// The filter combo is cleared first, so this text replaces any earlier history.
			wizardPage.filterText.setText("(objectclass=*)");
			
			wizardPage.baseButton.setSelection(false);
			wizardPage.oneLevelButton.setSelection(false);
			wizardPage.subtreeButton.setSelection(true);
			
			// Stored CSV data is cleared by the browser's connection name, while the separator
			// flags below use the saved export connection when one exists.
			ReadWriteFileSingleton.clearCsvData(wizardPage.currentAdvLdapBrowser.connectionName);
			
			wizardPage.getContainer().updateButtons();
			
			wizardPage.newLineCharacterButton.setSelection(true);
			wizardPage.pipeButton.setSelection(false);
			
			String connectionName = wizardPage.savedExportConnectionDO != null
					? wizardPage.savedExportConnectionDO.getConnectionName()
					: wizardPage.currentAdvLdapBrowser.connectionDO.getConnectionName();
			
			// The stored flags match the buttons just set: new line on, tab off.
			ReadWriteFileSingleton.setExcelSeperateByNewLine(connectionName, true);
			ReadWriteFileSingleton.setExcelSeperateByTab(connectionName, false);
		}
	
	}
