/*
 * Handles the export wizard's Browse button. It opens a save dialog seeded with the remembered
 * folder and the combo's current name. If the user confirms, it puts the chosen path in the combo
 * and records it under the current connection's name.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

class SQLInsertExportWizardPage1BrowseFileNameListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1BrowseFileNameListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e) {
		FileDialog saveFileDialog = new FileDialog(page.parentShell, SWT.SAVE);
		saveFileDialog.setText("Save");
		String []extensions = {"*.sql", "*.*"};
		saveFileDialog.setFilterNames(new String[] { "Sql File(*.sql)", "All Files (*.*)" });
		saveFileDialog.setFilterExtensions(extensions);
		saveFileDialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
		// An empty combo gives the dialog a default name of export.sql.
		if (page.exportFileNameCombo.getText().equals("")) {
			saveFileDialog.setFileName("export.sql");
		}
		else {
			saveFileDialog.setFileName(page.exportFileNameCombo.getText());
		}
		String fileName = saveFileDialog.open();
		// SWT's open() returns null when the dialog is cancelled, and then nothing changes.
		if (fileName != null) {
			// The stored names are loaded before setText. The new path is saved only afterwards,
			// so it joins the drop-down list on a later browse.
			if(ReadWriteFileSingleton.getInsertStatementFileName(page.currentAdvLdapBrowser.connectionName) != null)
				page.exportFileNameCombo.setItems(ReadWriteFileSingleton.getInsertStatementFileName(page.currentAdvLdapBrowser.connectionName));
			page.exportFileNameCombo.setText(fileName);
			ReadWriteFileSingleton.saveInsertStatementFileName(page.currentAdvLdapBrowser.connectionName, fileName);
		}	
	}
}
