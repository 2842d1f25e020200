/*
 * Tears down the export window. It clears the search results and paged-results cookie, resets the
 * browser's connection constraint, and calls closeAll. It then refreshes the shared connection and
 * finally closes the owner.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class PdfExportProgressNestedMembersClosure18
	implements Runnable
{

	public void run()
	{
		owner.searchResults = null;
		if(owner.pagedResultsControl != null)
			owner.pagedResultsControl.setCookie(null);
		owner.pagedResultsControl = null;
		owner.advLdapBrowser.setConnectionConstraint();
		owner.closeAll();
		try
		{
			// A refresh failure is only printed, so close below still runs.
			AdvLdapConnection.RefreshConnection();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		owner.close();
	}

	PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure18(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
