/*
 * Runs the nested-member CSV export off the UI thread. It prepares state, posts the initial
 * progress update to the dialog's display and fetches the child entries for the configured search.
 * It then passes each entry to processForAllAtributes. State is shared through the
 * CsvExportProgressNestedMembers instance that the UI runnables also read. On every path it ends
 * by clearing the search results and paged-results cookie and resetting the browser's connection
 * constraint.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.novell.ldap.LDAPException;

class CsvExportProgressNestedMembersClosure implements Runnable {
	CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	@Override
	public void run() {
		this.members.beforeOperations();
		// Posted with asyncExec so that only the display thread touches the progress bar while
		// this thread goes on to the search.
		members.dialog.getDisplay().asyncExec(new CsvExportProgressNestedMembersInitialProgress(this));
		try { 
		members.connection = AdvLdapMainApp.getCurrentConnection();
		// A null, empty or "RootDSE" base sets the sixth argument to true. The seventh argument is
		// true only for group searches, and searchMembers wins if both flags are set.
		if(members.searchParams.getSearchBase() == null || members.searchParams.getSearchBase().equals("RootDSE") || members.searchParams.getSearchBase().equals("")) {
			if(members.searchMembers == true) {
				members.childEntries = members.ChildListForNestedGroupMembers(members.searchParams.getSearchBase(), members.searchParams.getSearchScope(), members.searchParams.getFilter(), members.searchParams.getSearchAttribs(), false, true, false);
			}else if(members.searchGroups == true) {
				members.childEntries = members.ChildListForNestedGroupMembers(members.searchParams.getSearchBase(), members.searchParams.getSearchScope(), members.searchParams.getFilter(), members.searchParams.getSearchAttribs(), false, true, true);
			}					
		} else {
			if(members.searchMembers== true) {
				members.childEntries = members.ChildListForNestedGroupMembers(members.searchParams.getSearchBase(), members.searchParams.getSearchScope(), members.searchParams.getFilter(), members.searchParams.getSearchAttribs(), false, false, false);
		}else if(members.searchGroups== true) {
				members.childEntries = members.ChildListForNestedGroupMembers(members.searchParams.getSearchBase(), members.searchParams.getSearchScope(), members.searchParams.getFilter(), members.searchParams.getSearchAttribs(), false, false, true);
		}
			}
		// A cancel during the search skips processing, so no entries are exported.
		if(members.cancelled == false) {
			for(int i=0; i < members.childEntries.length; ++i) {
				members.processForAllAtributes((ReportsDO)members.childEntries[i]);
			}
		}															
		}catch(LDAPException ldapException) {
			// Result code 4 is LDAP sizeLimitExceeded. It is kept as an error only if fewer
			// records were read than the limit: with a limit of "500", 500 records stay silent but
			// 120 records keep the message.
			if(ldapException.getResultCode() == 4) {
				// An entry count limit that is not numeric is treated as no configured limit.
				int entryCountLimit;
				try {
					entryCountLimit = Integer.parseInt(members.connectionDO.getEntryCountLimit());
				}catch(NumberFormatException numberFormatException) {
					entryCountLimit = Integer.MAX_VALUE;
				}
				if(members.recordCount < entryCountLimit) {
					members.errorMessage = ldapException.getLocalizedMessage();
				}
			}else {
				members.errorMessage = ldapException.getLocalizedMessage();
				members.displayErrorNoClose(ldapException, "Error Occured");					
			}
		}catch(Exception exception) {
			members.errorMessage = exception.getLocalizedMessage();
			members.displayErrorNoClose(exception, "Error Occured");				
		}
		
		// On cancel the open search is abandoned first. A failure there is only printed, so
		// closeForCancelled still runs.
		if(members.cancelled == false) {
			members.doAfter();
		}else {
			try {
				members.connection.abandon(members.searchResults);
			}catch(Exception cancelException) {
				cancelException.printStackTrace();
			}
			members.closeForCancelled();		
		}
		// This cleanup runs after success, failure and cancel alike.
		members.searchResults = null;
		if(members.pagedResults != null) {
			members.pagedResults.setCookie(null);
		}
		members.pagedResults = null;
		members.advLdapBrowser.setConnectionConstraint();
	}
}
