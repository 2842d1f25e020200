package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.LogListener;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Marks one row as imported and logs the success.
 */
class SQLToLdapDialogUpdateStatusSuccessRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	private final AttributeDO attribute;

	SQLToLdapDialogUpdateStatusSuccessRunnable(SQLToLdapDialog dialog, AttributeDO attribute) {
		this.dialog = dialog;
		this.attribute = attribute;
	}

	public void run() {
		// The success counter goes up even when the table is not updated.
		this.dialog.processedCount = this.dialog.processedCount + 1;
		final String info = LogListener.getPrefixString() + " Successfully Processed: "
		+ this.attribute.getAttributeName() + "\n";
		// The table and text pane are only touched when importRunning is false; the log line is
		// written either way.
		if (!this.dialog.importRunning) {
			this.dialog.sourceViewer.getTextWidget().append(info);
			// This check comes after getAttributeName has already been called on the attribute
			// above.
			if (this.attribute != null) {
				this.attribute.setStatus("Working");
				this.dialog.tableViewer.refresh(this.attribute);
				final ISelection aSelection = new StructuredSelection(
						this.attribute);
				this.dialog.tableViewer.setSelection(aSelection, true);
			}
		}
		AdvLdapMainApp.currentAdvLdapBrowser.logListener.publishMessageToLogOnly(info);
	} // end run
}
