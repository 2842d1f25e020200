/*
 * Runs on the display thread when the export starts. It widens the progress range for searches
 * rooted at the top of the tree and marks the first two steps done.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class CsvExportProgressNestedMembersInitialProgress implements Runnable {
	private CsvExportProgressNestedMembersClosure owner;
	
	CsvExportProgressNestedMembersInitialProgress(CsvExportProgressNestedMembersClosure closure) {
		this.owner = closure;
	}
	
	public void run() {
		// searches starting at the root also walk every root DSE entry, so they count towards the total
		if(this.owner.members.connectionDO.getBaseDn() == null || this.owner.members.connectionDO.getBaseDn().equals("RootDSE") || this.owner.members.connectionDO.getBaseDn().equals("")) {
			this.owner.members.total = this.owner.members.total + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			this.owner.members.progressBar.setMaximum(this.owner.members.total);
		} else if(this.owner.members.searchAllEntries && (this.owner.members.searchParams.getSearchBase() == null || this.owner.members.searchParams.getSearchBase().equals("RootDSE") || this.owner.members.searchParams.getSearchBase().equals(""))) {
			this.owner.members.total = this.owner.members.total + AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			this.owner.members.progressBar.setMaximum(this.owner.members.total);
		}
		try {
			if(this.owner.members.progressBar.isDisposed() == true) {
				return;
			}
			// Two steps are marked done before any entry is read.
			this.owner.members.progressBar.setSelection(2);
		}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
