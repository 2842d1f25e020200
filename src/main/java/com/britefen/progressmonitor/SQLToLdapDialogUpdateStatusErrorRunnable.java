package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.LogListener;
import com.britefen.sql.table.AttributeDO;
import com.novell.ldap.LDAPException;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Records one failed row, logs the exception and offers the skip buttons.
 */
class SQLToLdapDialogUpdateStatusErrorRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	private final AttributeDO attribute;

	private final LDAPException exception;

	SQLToLdapDialogUpdateStatusErrorRunnable(SQLToLdapDialog dialog, AttributeDO attribute,
			LDAPException exception) {
		this.dialog = dialog;
		this.attribute = attribute;
		this.exception = exception;
	}

	public void run() {
		// rowIndex is the error count that the summary message shows.
		this.dialog.rowIndex = this.dialog.rowIndex + 1;

		final String info = LogListener.getPrefixString() + " Error Occured while processing: "
		+ this.attribute.getAttributeName() + " Message: "
		+ this.exception.toString() + "\n";
		if (!this.dialog.importRunning) {
			if (!this.dialog.importRunning) {
				this.dialog.sourceViewer.getTextWidget().append(info);
				if (this.attribute != null) {
					this.attribute.setStatus("Error");
					this.attribute
					.setErrorMessage(this.exception.toString());
					this.dialog.tableViewer.refresh(this.attribute);
					final ISelection aSelection = new StructuredSelection(
							this.attribute);
					this.dialog.tableViewer.setSelection(aSelection, true);
				}
				AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessageToLogOnly(info);
			}
		} else {
			AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessageToLogOnly(info);
		}

		// The skip buttons appear only when the user has not already chosen to skip all errors.
		if (!this.dialog.importRunning && !this.dialog.skipAllErrors) {
			this.dialog.skipButton.setVisible(true);
			this.dialog.skipAllButton.setVisible(true);
			this.dialog.skipButton.setEnabled(true);
			this.dialog.skipAllButton.setEnabled(true);

		}
	} // end run
}
