/*
 * Runs a CSV export of LDAP entries and drives its whole life cycle through the shared
 * CsvExportProgress object, whose fields it both reads and resets. It prepares the progress object
 * and posts UI work with the display's asyncExec. It then searches either one base DN or every
 * RootDSE naming context. Finally it completes the export or, if cancelled, abandons the pending
 * search, and then clears the search state so the next run starts fresh.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPException;

class CsvExportProgressClosure implements Runnable
{
    CsvExportProgress progress;

    CsvExportProgressClosure(CsvExportProgress progress)
    {
        this.progress = progress;
    }

	public void run()
    {
        progress.beforeOperations();
        // The Runnable is queued for the display thread and is not waited for, so the searches
        // below can start before it runs.
        progress.shell.getDisplay().asyncExec(new CsvExportProgressClosure1x1(this));
        try
        {
            // The connection is kept on progress so that the cancel path below can abandon
            // pendingSearch on that same connection.
            progress.connection = AdvLdapMainApp.getCurrentConnection();
            // Without a usable base DN every naming context of the RootDSE is exported
            if(!progress.useSearchBase && (progress.connectionDO.getBaseDn() == null || progress.connectionDO.getBaseDn().equals("RootDSE") || progress.connectionDO.getBaseDn().equals("")))
            {
                Object contexts[] = progress.advLdapBrowser.rootDSEList;
                for(int i = 0; i < contexts.length; i++)
                {
                    LdapItem actContext = (LdapItem)contexts[i];
                    progress.search(actContext.getDn());
                }

            } else
            if(progress.useSearchBase && (progress.searchOptions.getSearchBase() == null || progress.searchOptions.getSearchBase().equals("RootDSE") || progress.searchOptions.getSearchBase().equals("")))
            {
                Object contexts[] = progress.advLdapBrowser.rootDSEList;
                for(int i = 0; i < contexts.length; i++)
                {
                    LdapItem actContext = (LdapItem)contexts[i];
                    progress.search(actContext.getDn());
                }

            } else
            if(!progress.useSearchBase)
                progress.search(progress.connectionDO.getBaseDn());
            else
                progress.search(progress.searchOptions.getSearchBase());
        }
        catch(LDAPException ldape)
        {
            // Result code 4: size limit exceeded
            if(ldape.getResultCode() == 4)
            {
                // A size-limit stop is reported only if fewer records were written than the
                // connection's entry limit. For example, with a limit of 500, stopping at 500
                // records shows no error, while stopping at 120 keeps the server's message.
                if(progress.recordCount < Integer.parseInt(progress.connectionDO.getEntryCountLimit()))
                    progress.errorMessage = ldape.getLocalizedMessage();
            } else
            {
                // errorMessage is set before the dialog is shown so that the finished status can
                // display it in red.
                progress.errorMessage = ldape.getLocalizedMessage();
                progress.displayErrorNoClose(ldape, "Error Occured");
            }
        }
        catch(Exception e)
        {
            progress.errorMessage = e.getLocalizedMessage();
            progress.displayErrorNoClose(e, "Error Occured");
        }
        // The cancelled flag decides the ending: a normal run goes to doAfter, and a cancelled one
        // abandons the outstanding search and closes for cancel.
        if(!progress.cancelled)
            progress.doAfter();
        else
        {
            try
            {
                // A failure while abandoning is only printed, so closeForCancelled still runs.
                progress.connection.abandon(progress.pendingSearch);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            progress.closeForCancelled();
        }
        // These fields are cleared after either ending so that a later export has no stale search
        // or paged-results cookie.
        progress.pendingSearch = null;
        if(progress.pagedResultsControl != null)
            progress.pagedResultsControl.setCookie(null);
        progress.pagedResultsControl = null;
        progress.advLdapBrowser.setConnectionConstraint();
    }
}
