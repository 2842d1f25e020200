package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Browse button handler: picks an SQL file, remembers it for the current connection and starts
 * parsing it.
 */
class SQLToLdapDialogBrowseFileListener extends SelectionAdapter {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogBrowseFileListener(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		
		FileDialog fd = new FileDialog(Display.getCurrent().getActiveShell(), SWT.OPEN);
        fd.setText("   Open File   ");
        String[] filterExt = { "*.sql", "*.*" };
        fd.setFilterNames(new String[]{ "Sql File(*.sql)", "All Files (*.*)"});
        fd.setFilterExtensions(filterExt);
        // Opens in the folder last stored in the preferences and preselects the name already in
        // the combo.
        fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
        fd.setFileName(dialog.fileNameCombo.getText());
        String selected = fd.open();
	    // Null means the user cancelled, so nothing is reloaded.
	    if (selected != null) {
	    	try {
	    		dialog.setStart();
				dialog.fileNameCombo.setText(selected);
				// The name is saved per connection before parsing, so it is kept even if loading
				// fails.
				ReadWriteFileSingleton.saveSqlStatementFileName(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, selected);
				dialog.fileName = dialog.fileNameCombo.getText();
				// Old rows are cleared before the new file is parsed, so the table never mixes two
				// files.
				dialog.tableViewer.getTable().removeAll();
				dialog.setMessage("Parsing SQL File, please wait...", IMessageProvider.INFORMATION);
				dialog.startLoadingFile();
	    	} catch (Exception ex)  {
	    		//ignore;
	    	}
	    }
	}
}
