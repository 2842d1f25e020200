package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Runs when the import ends: shows the totals, resets the buttons and remembers the file.
 */
class SQLToLdapDialogImportFinishedRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogImportFinishedRunnable(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		// Skip-all is cleared so the next run stops on errors again.
		dialog.skipAllErrors = false;
		// Example: 8 processed and 2 failed rows give "8 successfull - 2 error(s)".
		this.dialog.setMessage(dialog.processedCount + " successfull - "
				+ dialog.rowIndex + " error(s)", IMessageProvider.INFORMATION);
		if (this.dialog.skipButton != null
				&& !(this.dialog.skipButton.isDisposed())
				&& this.dialog.skipButton.getVisible()) {
			this.dialog.skipButton.setEnabled(false);
		}
		// The disposed check here is done on skipButton, not skipAllButton.
		if (this.dialog.skipAllButton != null
				&& !(this.dialog.skipButton.isDisposed())
				&& this.dialog.skipAllButton.getVisible()) {
			this.dialog.skipAllButton.setEnabled(false);
		}

		if (this.dialog.cancelButton != null
				&& !(this.dialog.cancelButton.isDisposed())) {
			this.dialog.cancelButton.setEnabled(true);
		}
		if (this.dialog.cancelButton != null
				&& !(this.dialog.cancelButton.isDisposed())) {
			this.dialog.cancelButton.setText("Close");
		}
		// The start button gets its label back and is hidden until the next load.
		if (this.dialog.startImportButton != null
				&& !(this.dialog.startImportButton.isDisposed())) {
			this.dialog.startImportButton.setText("Start Importing...");
			this.dialog.startImportButton.setVisible(false);
		}
		ReadWriteFileSingleton.saveSqlStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, dialog.fileName);
	} // end run
}
