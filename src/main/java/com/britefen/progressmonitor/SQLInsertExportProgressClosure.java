/*
 * Runs the export search and then finishes or cancels the export. It first calls beforeOperations
 * and queues a UI runnable with asyncExec. It then picks the search base from either the saved
 * search or the connection settings, and calls progress.search for each base. Errors are stored in
 * progress.errorMessage instead of stopping the flow. Last, it completes or cancels depending on
 * progress.cancelled, clears the paged search state, and resets the browser's connection
 * constraint.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPException;

class SQLInsertExportProgressClosure implements Runnable {
    SQLInsertExportProgress progress;

    SQLInsertExportProgressClosure(SQLInsertExportProgress sqlinsertexportprogress) {
        this.progress = sqlinsertexportprogress;
    }

    public void run() {
        this.progress.beforeOperations();

        // asyncExec queues the runnable on the UI thread and returns without waiting, so the
        // search below can start before that UI update has run.
        this.progress.shell.getDisplay().asyncExec(new SQLInsertExportProgressClosure1x1(this));

        try {
            // The connection is stored on progress so the cancel branch further down can abandon
            // searchResults on the same connection.
            this.progress.connection = AdvLdapMainApp.getCurrentConnection();
            // An empty or RootDSE base means every root entry is searched
            if ((!this.progress.searchExport)
                    && ((this.progress.connectionDO.getBaseDn() == null)
                    || (this.progress.connectionDO.getBaseDn().equals("RootDSE")) || (this.progress.connectionDO
                    .getBaseDn().equals(""))))
            {
                // Each element of rootDSEList is cast to LdapItem, and search is called once per
                // root DN, in list order.
                Object[] temp = this.progress.advLdapBrowser.rootDSEList;
                for (int i = 0; i < temp.length; i++) {
                    LdapItem ldapItem = (LdapItem) temp[i];
                    this.progress.search(ldapItem.getDn());
                }
            } else if ((this.progress.searchExport)
                    && ((this.progress.searchDO.getSearchBase() == null)
                    || (this.progress.searchDO.getSearchBase().equals("RootDSE")) || (this.progress.searchDO
                    .getSearchBase().equals(""))))
            {
                Object[] temp = this.progress.advLdapBrowser.rootDSEList;
                for (int i = 0; i < temp.length; i++) {
                    LdapItem ldapItem = (LdapItem) temp[i];
                    this.progress.search(ldapItem.getDn());
                }
            } else if (!this.progress.searchExport) {
                // Neither condition above matched, so the single configured base DN of the
                // connection is searched.
                this.progress.search(this.progress.connectionDO.getBaseDn());
            } else {
                this.progress.search(this.progress.searchDO.getSearchBase());
            }
        } catch (LDAPException e) {
            // Size limit exceeded only counts as an error below the configured entry limit
            if (e.getResultCode() == 4) {
                // Example: with an entry count limit of "500", stopping at 500 records leaves
                // errorMessage null, while stopping at 320 records sets it.
                if (this.progress.recordCount < Integer.parseInt(this.progress.connectionDO.getEntryCountLimit())) {
                    this.progress.errorMessage = e.getLocalizedMessage();
                }

            } else {
                this.progress.errorMessage = e.getLocalizedMessage();
                this.progress.displayErrorNoClose(e, "Error Occured");
            }
        } catch (Exception e) {
            this.progress.errorMessage = e.getLocalizedMessage();
            this.progress.displayErrorNoClose(e, "Error Occured");
        }

        // doAfter also runs after a caught error, because the catch blocks only record the message
        // and show it without closing.
        if (!this.progress.cancelled)
            this.progress.doAfter();
        else {
            try {
                // If abandon fails, the exception is printed and closeForCancelled still runs.
                this.progress.connection.abandon(this.progress.searchResults);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.progress.closeForCancelled();
        }
        // This cleanup runs after both the completed and the cancelled path. The cookie is cleared
        // before the control reference is dropped.
        this.progress.searchResults = null;
        if (this.progress.pagedResultsControl != null)
            this.progress.pagedResultsControl.setCookie(null);
        this.progress.pagedResultsControl = null;

        this.progress.advLdapBrowser.setConnectionConstraint();
    }
}
