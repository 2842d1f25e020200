/*
 * Handles the browse button on the first CSV export page by opening a save dialog in the folder
 * stored in preferences, prefilled from the page's file name combo, then showing the chosen path
 * in the combo and storing it for the current connection.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

class CsvExportWizardPage1BrowseFileNameListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1BrowseFileNameListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		FileDialog dialog = new FileDialog(page.parentShell, SWT.SAVE);
		dialog.setText("Save");
		String[] filterExt = { "*.csv", "*.*" };
		String[] filterNames = {"Csv File(*.csv)", "All Files (*.*)"};
		dialog.setFilterNames(filterNames);
		dialog.setFilterExtensions(filterExt);
		dialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		
		// An empty combo suggests "export.csv" as the file name.
		if (page.csvFileName.getText().equals("")) {
			dialog.setFileName("export.csv");
		} else {
			dialog.setFileName(page.csvFileName.getText());
		}
		
		String fileName = dialog.open();
		// open() returns null when the dialog is cancelled, so the combo and the stored names stay
		// unchanged.
		if (fileName != null) {
			if (ReadWriteFileSingleton.getCsvFileName(page.currentAdvLdapBrowser.connectionName) != null) {
				// The combo's list is refilled from the names stored for this connection before
				// setText, so the chosen path ends up as the shown text.
				page.csvFileName.setItems(ReadWriteFileSingleton.getCsvFileName(page.currentAdvLdapBrowser.connectionName));
			}
			
			page.csvFileName.setText(fileName);
			ReadWriteFileSingleton.saveCsvFileName(page.currentAdvLdapBrowser.connectionName, fileName);
		}
	}
}
