/*
 * Runs the export's background work from start to finish. It calls beforeOperations and queues the
 * initial progress update on the shell's display. It then loads entries with
 * ChildListForNestedGroupMembers, using flags chosen by the search base and mode, and feeds every
 * entry first to generateAttributeList, then createHeaderRow, then processForAllAtributes.
 * Failures are recorded in owner.errorMessage. Afterwards it either calls doAfter or abandons the
 * search and calls closeForCancelled, and every path ends by clearing the paged-search state and
 * resetting the browser's connection constraint.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.novell.ldap.LDAPException;

class PdfExportProgressNestedMembersClosure
	implements Runnable
{

	public void run()
	{
		owner.beforeOperations();
		owner.shell.getDisplay().asyncExec(new PdfExportProgressNestedMembersInitialProgress(this));
		try
		{
			owner.connection = AdvLdapMainApp.getCurrentConnection();
			// A null, "RootDSE" or empty search base sets the sixth argument to true, and
			// nestedGroupsMode sets the seventh. For example, base "RootDSE" with only
			// nestedGroupsMode set calls (…, false, true, true). If neither mode flag is set,
			// owner.entries keeps its previous value.
			if(owner.searchParameters.getSearchBase() == null || owner.searchParameters.getSearchBase().equals("RootDSE") || owner.searchParameters.getSearchBase().equals(""))
			{
				if(owner.nestedMembersMode)
					owner.entries = owner.ChildListForNestedGroupMembers(owner.searchParameters.getSearchBase(), owner.searchParameters.getSearchScope(), owner.searchParameters.getFilter(), owner.searchParameters.getSearchAttribs(), false, true, false);
				else
				if(owner.nestedGroupsMode)
					owner.entries = owner.ChildListForNestedGroupMembers(owner.searchParameters.getSearchBase(), owner.searchParameters.getSearchScope(), owner.searchParameters.getFilter(), owner.searchParameters.getSearchAttribs(), false, true, true);
			} else
			if(owner.nestedMembersMode)
				owner.entries = owner.ChildListForNestedGroupMembers(owner.searchParameters.getSearchBase(), owner.searchParameters.getSearchScope(), owner.searchParameters.getFilter(), owner.searchParameters.getSearchAttribs(), false, false, false);
			else
			if(owner.nestedGroupsMode)
				owner.entries = owner.ChildListForNestedGroupMembers(owner.searchParameters.getSearchBase(), owner.searchParameters.getSearchScope(), owner.searchParameters.getFilter(), owner.searchParameters.getSearchAttribs(), false, false, true);
			// When a cancel arrives during the search, all output building is skipped.
			if(!owner.cancelled)
			{
				for(int i = 0; i < owner.entries.length; i++)
					owner.generateAttributeList((ReportsDO)owner.entries[i]);

				// Every entry has already passed through generateAttributeList before the header
				// row is created, and rows are written only after that.
				owner.createHeaderRow();
				for(int i = 0; i < owner.entries.length; i++)
					try
					{
						owner.processForAllAtributes((ReportsDO)owner.entries[i]);
					}
					catch(Exception exception)
					{
						// Retry the entry once before giving up
						try
						{
							exception.printStackTrace();
							owner.processForAllAtributes((ReportsDO)owner.entries[i]);
						}
						catch(Exception exception1)
						{
							exception1.printStackTrace();
							owner.exportFailed = true;
							// The first exception is rethrown, not the retry's, after exportFailed
							// is set. The outer handlers below then record its message.
							throw exception;
						}
					}

			}
		}
		catch(LDAPException ldapexception)
		{
			// Result code 4 is the LDAP size-limit-exceeded code. It sets errorMessage only while
			// recordCount is below the entry-count limit parsed from connectionDO, and it shows no
			// dialog. A non-numeric limit makes parseInt throw out of run.
			if(ldapexception.getResultCode() == 4)
			{
				if(owner.recordCount < Integer.parseInt(owner.connectionDO.getEntryCountLimit()))
					owner.errorMessage = ldapexception.getLocalizedMessage();
			} else
			{
				owner.errorMessage = ldapexception.getLocalizedMessage();
				owner.displayErrorNoClose(ldapexception, "Error Occured");
			}
		}
		catch(Exception exception2)
		{
			owner.errorMessage = exception2.getLocalizedMessage();
			owner.displayErrorNoClose(exception2, "Error Occured");
		}
		// doAfter runs after both success and recorded errors. Only the cancel flag picks the
		// abandon path, where a failing abandon is just printed.
		if(!owner.cancelled)
		{
			owner.doAfter();
		} else
		{
			try
			{
				owner.connection.abandon(owner.searchResults);
			}
			catch(Exception exception3)
			{
				exception3.printStackTrace();
			}
			owner.closeForCancelled();
		}
		// This reset of the paged-search state runs on both the finish and cancel paths.
		owner.searchResults = null;
		if(owner.pagedResultsControl != null)
			owner.pagedResultsControl.setCookie(null);
		owner.pagedResultsControl = null;
		owner.advLdapBrowser.setConnectionConstraint();
	}

	PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
