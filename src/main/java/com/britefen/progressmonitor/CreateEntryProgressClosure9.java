/*
 * Shows the created DN in the current browser's main table, then closes the progress shell and the
 * new-entry editor.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class CreateEntryProgressClosure9 implements Runnable {

	private CreateEntryProgress progress;

	private final String dn;

	CreateEntryProgressClosure9(CreateEntryProgress progress, String dn) {
		this.progress = progress;
		this.dn = dn;
	}

	public void run() {
		AdvLdapMainApp.currentAdvLdapBrowser.setInputToMainTable(dn);
		progress.shell.close();
		progress.newEntry.close();
	}
}
