/*
 * Runs on the display at the start of the export to size and start the progress bar. It adds the
 * length of the browser's rootDSEList to progressMaximum when the connection's base DN is null,
 * "RootDSE" or empty. Failing that, it adds the same length when includeRootDseEntries is set and
 * the search base is root-like. At most one of the two branches adds, so a maximum of 10 with 3
 * RootDSE entries becomes 13, never 16.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class PdfExportProgressNestedMembersInitialProgress
	implements Runnable
{

	public void run()
	{
		// Widen the progress range by the RootDSE entries when the search starts at the root
		if(runner.owner.connectionDO.getBaseDn() == null || runner.owner.connectionDO.getBaseDn().equals("RootDSE") || runner.owner.connectionDO.getBaseDn().equals(""))
		{
			// progressMaximum grows even when the bar is disposed, and only the bar update is
			// skipped.
			runner.owner.progressMaximum += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			if(!runner.owner.progressBar.isDisposed())
				runner.owner.progressBar.setMaximum(runner.owner.progressMaximum);
		} else
		if(runner.owner.includeRootDseEntries && (runner.owner.searchParameters.getSearchBase() == null || runner.owner.searchParameters.getSearchBase().equals("RootDSE") || runner.owner.searchParameters.getSearchBase().equals("")))
		{
			runner.owner.progressMaximum += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
			if(!runner.owner.progressBar.isDisposed())
				runner.owner.progressBar.setMaximum(runner.owner.progressMaximum);
		}
		try
		{
			// The bar starts at selection 2 whichever branch ran, and a failure here is printed.
			if(!runner.owner.progressBar.isDisposed())
				runner.owner.progressBar.setSelection(2);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private PdfExportProgressNestedMembersClosure runner;

	PdfExportProgressNestedMembersInitialProgress(PdfExportProgressNestedMembersClosure closure)
	{
		runner = closure;
	}
}
