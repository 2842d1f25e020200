package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Runs after parsing finishes: fills the table and picks the next prompt from how many rows were
 * found.
 */
class SQLToLdapDialogFileLoadedRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogFileLoadedRunnable(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		// The rows are cleared before the input is reset, so nothing from an earlier load remains.
		dialog.tableViewer.getTable().removeAll();
		dialog.tableViewer.setInput(dialog.attributes);
		dialog.tableViewer.refresh();
		dialog.tableComposite.layout();
		// The bar is moved to full before it is hidden.
		dialog.progressBar.setSelection(dialog.progressMaximum);
		this.dialog.progressBar.setVisible(false);
		
		// An Active Directory connection gets a warning-level notice that system attributes are
		// skipped.
		if (dialog.attributes.length > 0 && AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag) {
			dialog.setMessage("Active Directory system attributes are not imported \n"
					+ " To import these records click the 'Start Importing..' button", IMessageProvider.WARNING);
			this.dialog.startImportButton.setVisible(true);
		} else if(dialog.attributes.length > 0) {
			dialog.setMessage("To import these records click the 'Start Importing..' button", IMessageProvider.INFORMATION);
			this.dialog.startImportButton.setVisible(true);
		} else if(dialog.attributes.length == 0) {
			this.dialog.startImportButton.setVisible(false);
			dialog.setMessage("No Record Found. Only update, delete and insert statments are allowed with basescope;. Also make sure semicolon(;) "
					+ "is present after basescope", IMessageProvider.ERROR);
		}
	} // end run
}
