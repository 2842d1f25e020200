/*
 * Tears down a finished export on the display thread. It drops the search results and
 * paged-results cookie, resets the connection constraint, closes everything and refreshes the
 * connection.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class CsvExportProgressNestedMembersClosure19 implements Runnable {
	private CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure19(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	@Override
	public void run() {
		members.searchResults = null;
		if(members.pagedResults != null) {
			members.pagedResults.setCookie(null);
		}
		members.pagedResults = null;
		members.advLdapBrowser.setConnectionConstraint();	
		members.closeAll();
		try {
			// A refresh failure is only printed, so the dialog still closes below.
			AdvLdapConnection.RefreshConnection();
		}catch(Exception exception) {
			exception.printStackTrace();
		}
		members.close();
	}
}
