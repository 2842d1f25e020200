/*
 * Tears down an export. It clears the paged-search state, restores the browser's connection
 * constraint, closes the owner's resources, refreshes the shared connection and closes the owner.
 * A failed refresh is only printed, and close still runs.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class CsvExportProgressMultiDNClosure16 implements Runnable {

	private CsvExportProgressMultiDN owner;

	CsvExportProgressMultiDNClosure16(CsvExportProgressMultiDN dn) {
		this.owner = dn;
	}

	public void run() {
		this.owner.messageId = null;
		if (this.owner.searchResults != null) {
			this.owner.searchResults.setCookie(null);
		}
		this.owner.searchResults = null;
		this.owner.advLdapBrowser.setConnectionConstraint();

		this.owner.closeAll();

		try {
			AdvLdapConnection.RefreshConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.owner.close();
	}
}
