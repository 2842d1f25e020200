package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

/**
 * Opens the log file with the application the platform associates with it.
 */
class SQLToLdapDialogOpenLogFileListener extends SelectionAdapter {
	SQLToLdapDialogOpenLogFileListener(SQLToLdapDialog dialog) {

	}

	public void widgetSelected(SelectionEvent event) 
	{
		Program.launch(AdvLdapMainApp.currentAdvLdapBrowser.logListener.fileName);
	}
}
