/*
 * Handles the Browse button of an SQL export wizard page by opening a save-file dialog. The dialog
 * starts in the folder kept in the shared preferences and is prefilled with the combo's text or a
 * default name. When the user confirms, the combo's items are refilled with the file names stored
 * for the current connection and the chosen path becomes the combo text. That path is then stored
 * for the same connection.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

class SQLUpdateExportWizardPage1BrowseFileNameListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1BrowseFileNameListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    public void widgetSelected(SelectionEvent e) {
        // SWT.SAVE: the dialog asks for a target file rather than an existing one
        // to open.
        FileDialog fileDialog = new FileDialog(this.wizardPage.parentShell, SWT.SAVE);
        fileDialog.setText("Save");
        String[] filterExt = new String[]{"*.sql", "*.*"};
        fileDialog.setFilterNames(new String[]{"Sql File(*.sql)", "All Files (*.*)"});
        fileDialog.setFilterExtensions(filterExt);
        fileDialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
        // An empty combo falls back to "export.sql" so the dialog never opens without a proposed
        // name.
        if (this.wizardPage.exportFileNameCombo.getText().equals("")) {
            fileDialog.setFileName("export.sql");
        } else {
            fileDialog.setFileName(this.wizardPage.exportFileNameCombo.getText());
        }
        // open() blocks until the dialog closes and returns null on cancel, which leaves the combo
        // and stored names untouched.
        String fileName = fileDialog.open();
        if (fileName != null) {
            // The stored list is read before the new name is saved, so the refreshed items hold
            // only names recorded earlier.
            if (ReadWriteFileSingleton.getUpdateStatementFileName(this.wizardPage.currentAdvLdapBrowser.connectionName) != null) {
                this.wizardPage.exportFileNameCombo.setItems(ReadWriteFileSingleton.getUpdateStatementFileName(this.wizardPage.currentAdvLdapBrowser.connectionName));
            }
            this.wizardPage.exportFileNameCombo.setText(fileName);
            ReadWriteFileSingleton.saveUpdateStatementFileName(this.wizardPage.currentAdvLdapBrowser.connectionName, fileName);
        }
    }
}
