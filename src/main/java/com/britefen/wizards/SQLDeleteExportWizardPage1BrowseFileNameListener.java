/*
 * Asks the user for a save path for the delete-statement export, starting from the stored dialog
 * folder and the combo's current name, then shows the chosen path in the page's combo and stores
 * it under the current connection.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

// Inner Class for SelectionListener on the Export File Name Browse button
class SQLDeleteExportWizardPage1BrowseFileNameListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1BrowseFileNameListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	public void widgetSelected(SelectionEvent e) {
		FileDialog fd = new FileDialog(page.parentShell, SWT.SAVE);
		fd.setText("Save");

		String[] filterExt = { "*.sql", "*.*" };
		String[] filterNames = new String[] { "Sql File(*.sql)", "All Files (*.*)" };
		fd.setFilterNames(filterNames);
		fd.setFilterExtensions(filterExt);
		fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);

		// An empty combo suggests "export.sql" as the file name.
		if (page.exportFileNameCombo.getText().equals("")) fd.setFileName("export.sql");
		else fd.setFileName(page.exportFileNameCombo.getText());

		// A cancelled dialog returns null, so nothing changes.
		String selected = fd.open();
		if (selected != null) {
			// The stored list is reloaded before the save below, so the new path joins the
			// drop-down only on a later reload.
			if (ReadWriteFileSingleton.getDeleteStatementFileName(page.currentAdvLdapBrowser.connectionName) != null) page.exportFileNameCombo.setItems(ReadWriteFileSingleton.getDeleteStatementFileName(page.currentAdvLdapBrowser.connectionName));

			// Setting the text after setItems keeps the chosen path visible.
			page.exportFileNameCombo.setText(selected);
			ReadWriteFileSingleton.saveDeleteStatementFileName(page.currentAdvLdapBrowser.connectionName, selected);
		}
	}
}
