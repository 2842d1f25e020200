package com.britefen.progressmonitor;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Reload handler: parses the file named in the combo again without opening a file dialog.
 */
class SQLToLdapDialogReloadFileListener extends SelectionAdapter {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogReloadFileListener(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.setStart();
		dialog.fileName = dialog.fileNameCombo.getText();
		dialog.tableViewer.getTable().removeAll();
		dialog.setMessage("Parsing SQL File, please wait...", IMessageProvider.INFORMATION);
		dialog.startLoadingFile();
	}
}
