/*
 * Checks each pending DN against the directory over the browser's connection and adds every
 * confirmed entry under the parent tree item, then empties the pending list.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;

class CreateEntryProgressClosure6 implements Runnable {

	private CreateEntryProgress progress;

	CreateEntryProgressClosure6(CreateEntryProgress progress) {
		this.progress = progress;
	}

	public void run() {
		try {
			// When the shell is disposed, no items are added, but the list is still cleared below.
			if (!progress.shell.isDisposed()) {
				for (int index = 0; index < progress.pendingDns.size(); index++) {
					String entryDn = progress.pendingDns.get(index).toString();
					boolean entryFoundinTackingDirectory = false;
					// Without a parent item nothing is checked, so no entry is added.
					if (entryDn != null && progress.parentItem != null) {
						entryFoundinTackingDirectory = CreateAttributeList.confirmEntryInDirectory(entryDn,
								progress.browser.conn, false, progress.progressBar);
					}
					if (entryFoundinTackingDirectory) {
						AdvLdapMainApp.currentAdvLdapBrowser.addItemAddToTree(progress.parentItem, entryDn,
								progress.treeImage);
					}
				}
			}
			// Clearing here, outside the disposed check, keeps DNs from carrying over into the
			// next batch.
			progress.pendingDns.clear();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
