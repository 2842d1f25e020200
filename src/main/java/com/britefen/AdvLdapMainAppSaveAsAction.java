package com.britefen;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Save As...: saves the SQL tab to a file the user names.
 */
class AdvLdapMainAppSaveAsAction extends Action {
	AdvLdapMainAppSaveAsAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		FileDialog dialog = new FileDialog(AdvLdapMainApp.shell, SWT.SAVE);
		dialog.setFilterNames(AdvLdapMainApp.FILTER_NAMES);
		dialog.setFilterExtensions(AdvLdapMainApp.FILTER_EXTENSIONS);
		String filename = dialog.open();
		if (filename != null) AdvLdapMainApp.currentAdvLdapBrowser.saveFileAs(filename);
	}
}
