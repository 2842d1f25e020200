/*
 * Waits for the export dialog's lock, then, holding it, searches from a single base or from every
 * root DSE entry, builds the header row and turns each found entry into an export row while
 * pushing progress to the UI thread through syncExec. All state is shared through fields of the
 * PdfExportProgressAudit passed in, which this worker reads and writes. A cancel seen while
 * waiting, or after the search, takes the close-for-cancelled path instead of doAfter. Once the
 * worker starts its work, the lock is released in a finally block.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Runs the PDF audit export in the background once the export lock has been
 * acquired, or closes the export if the dialog was cancelled while waiting.
 */
class PdfExportProgressAuditExportRunnable implements Runnable
{
        /**
         * Shared audit whose dialog, connection, search results, column names, entries and
         * counters this worker reads and updates.
         */
        PdfExportProgressAudit audit;

	PdfExportProgressAuditExportRunnable(PdfExportProgressAudit audit) {
        this.audit = audit;
    }
    
    public void run() {
        boolean lockacquired = false;
        // Each tryLock waits up to 10 seconds, so a cancel is noticed within about that long; an
        // interrupted or failing try counts as not acquired and the loop retries.
        while (!lockacquired && !audit.exportDialog.workerCancelled)
        {
            try
            {
                lockacquired = audit.exportDialog.lock.tryLock(10,TimeUnit.SECONDS);
            }
            catch (Exception e)
            {
                lockacquired = false;
            }

        }

        // On cancel the lock is unlocked here too, but only when a try acquired it.
        if (audit.exportDialog.workerCancelled)
        {
            audit.closeForCancelled();
            audit.searchResults = null;
            if (lockacquired)
                audit.exportDialog.lock.unlock();
            return;
        }

        try
        {
        audit.beforeOperations();
       
        // syncExec blocks this worker until the UI thread has run the start runnable, so the UI is
        // updated before the search begins.
        audit.shell.getDisplay().syncExec(new PdfExportProgressAuditStartEntryRunnable(this));

        try
        {
            // The base comes from the connection unless a page object is used; a null, empty or
            // "RootDSE" base instead searches each DN in the browser's root DSE list in turn.
            if (!audit.usePageObject)
            {
                if (audit.connectionDO.getBaseDn() == null || audit.connectionDO.getBaseDn().equals("RootDSE") || audit.connectionDO.getBaseDn().equals("") )
                {
                    LdapItem item;
                    Object[] temprootdsearray = audit.advLdapBrowser.rootDSEList;
                    for (int i = 0 ; i < temprootdsearray.length ; i++)
                    {
                        item = (LdapItem) temprootdsearray[i];
                        audit.search(item.getDn());
                    }
                }
                else
                {
                    audit.search(audit.connectionDO.getBaseDn());
                }
            }
            else
            {
                if (audit.pageObject.getSearchBase() == null || audit.pageObject.getSearchBase().equals("RootDSE") || audit.pageObject.getSearchBase().equals("") )
                {
                    LdapItem item;
                    Object[] temprootdsearray = audit.advLdapBrowser.rootDSEList;
                    for (int i = 0 ; i < temprootdsearray.length ; i++)
                    {
                        item = (LdapItem) temprootdsearray[i];
                        audit.search(item.getDn());
                    }
                }
                else
                {
                    audit.search(audit.pageObject.getSearchBase());
                }
            }
            audit.createHeaderRow();
            
            // Entries are processed only when the header row produced at least one column; the
            // bar's maximum is one more than the entry count.
            if (audit.columnNames.size() != 0)
            {
                audit.updateProgressBarSetMax(audit.entries.size()+1);

                Iterator iterator = audit.entries.iterator();
                while (iterator.hasNext()) {
                    try
                    {
                        LDAPEntry myEntry = (LDAPEntry) iterator.next();
                        audit.processForAllAtributes(myEntry);
                        audit.statusMessage = "Processing Entry #" + audit.exportedRowCount + " : " + myEntry.getDN();
                        
                        // Syncing display about Every 300 records for displaying progress
                        
                        if((audit.exportedRowCount % 300) == 1){
                            // The status is pushed only when exportedRowCount % 300 equals 1, for
                            // example at counts 1, 301 and 601; an exception on one entry is
                            // ignored and the loop moves to the next.
                            audit.shell.getDisplay().syncExec(new PdfExportProgressAuditShowStatusRunnable(this));
                        }
                    }
                    catch (Exception ignored) { }
                }
                
            }
        }
        catch (LDAPException e)
        {
            
            // Size limit exceeded: the message is kept only when fewer entries
            // than the configured limit were exported.
            
            if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED)
            {
                // The limit string is parsed here, so with a limit of "500" and 120 rows exported,
                // the LDAP message is stored in searchBase.
                if (audit.exportedRowCount < Integer.parseInt(audit.connectionDO.getEntryCountLimit())) 
                    audit.searchBase = e.getLocalizedMessage();
            }
            else
            {
                audit.searchBase = e.getLocalizedMessage();
                audit.displayErrorNoClose(e, "Error Occured");
            }
        }
        catch (Exception e)
        {
            audit.searchBase = e.getLocalizedMessage();
            audit.displayErrorNoClose(e, "Error Occured");
        }
        // Cancel is checked again because it can be set while the search or row processing is
        // running.
        if (!audit.exportDialog.workerCancelled)
        {
            try
            {
                audit.doAfter();
            } 
            catch (Exception e1)
            {
                e1.printStackTrace();
            }
            

        }
        else
        {
            // Failures to abandon the search are only printed, and the close still happens.
            try
            {
                //Abandoning the Current Search Request
                AdvLdapMainApp.currentAdvLdapBrowser.conn.abandon(audit.searchResults);
            } catch (Exception e) {
                e.printStackTrace();
            }
            audit.closeForCancelled(); 
        }
        // Search results are cleared on both paths before the progress bar is set to the dialog's
        // static current count.
        audit.searchResults = null;
        audit.updateProcessedProgressBar(AuditExportDialogPdf.currentCount);
        }
        finally
        {
            // This unlock runs only after a successful tryLock, since the cancelled-while-waiting
            // path returns before this try block.
            audit.exportDialog.lock.unlock();
        }
    }
}
