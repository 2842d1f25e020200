/*
 * Handles the browse button on the export wizard page by opening a save dialog filtered to .xls
 * files, starting in the stored save-dialog folder. When the user picks a file, the page's
 * file-name field gets the names stored for the current connection as its items and the chosen
 * path as its text, and the path is then recorded for that connection.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

	class ExcelExportWizardPage1BrowseFileNameListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1BrowseFileNameListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			FileDialog dialog = new FileDialog(
					wizardPage.parentShell, SWT.SAVE);
			
			dialog.setText("Save");
			
			String[] filterExt = { "*.xls", "*.*" };
			
			dialog.setFilterNames(new String[] { "Excel File(*.xls)", "All Files (*.*)" });
			dialog.setFilterExtensions(filterExt);
			
			dialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
			
			// An empty field falls back to "export.xls"; otherwise the field's current text seeds
			// the dialog.
			if (wizardPage.excelFileName.getText().equals(""))
				dialog.setFileName("export.xls");
			else
				dialog.setFileName(wizardPage.excelFileName.getText());
			
			String filename = dialog.open();
			
			// Open returns null on cancel, which leaves the field and stored names unchanged.
			if (filename != null)
			{
				if (ReadWriteFileSingleton.getExcelFileName(
						wizardPage.currentAdvLdapBrowser.connectionName) != null)
				{
					String tt[] = ReadWriteFileSingleton.getExcelFileName(
							wizardPage.currentAdvLdapBrowser.connectionName);
					
					// Items are read before the new path is saved, so the list may not yet hold
					// the chosen file.
					wizardPage.excelFileName.setItems(tt);
				}
				wizardPage.excelFileName.setText(filename);
				
				ReadWriteFileSingleton.saveExcelFileName(
						wizardPage.currentAdvLdapBrowser.connectionName, filename);
			}
		}
	
	}
