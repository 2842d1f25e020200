/*
 * Runs the export's LDAP search, probably on a worker thread: it prepares the owner, queues a UI
 * update, searches one or more bases, and records any error in the owner's errorMessage. It then
 * either finishes through doAfter or abandons the pending search when a cancel was requested. In
 * both cases it clears the owner's search state and resets the browser's connection constraint.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPException;

class SQLUpdateExportProgressClosure implements Runnable {
    SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure(final SQLUpdateExportProgress progress) {
        this.owner = progress;
    }
    
    @Override
    public void run() {
        this.owner.beforeOperations();
        // beforeOperations runs on the calling thread first; the UI update is only queued to the
        // display thread and may run after the search has started.
        this.owner.shell.getDisplay().asyncExec(new SQLUpdateExportProgressClosure1x1(this));
        try {
            this.owner.connection = AdvLdapMainApp.getCurrentConnection();
            // An empty or RootDSE base means every root DSE entry is searched
            if (!this.owner.useSearchBase && (this.owner.connectionDO.getBaseDn() == null || this.owner.connectionDO.getBaseDn().equals("RootDSE") || this.owner.connectionDO.getBaseDn().equals(""))) {
                final Object[] rootDSEList = this.owner.advLdapBrowser.rootDSEList;
                for (int i = 0; i < rootDSEList.length; ++i) {
                    final LdapItem item = (LdapItem)rootDSEList[i];
                    this.owner.search(item.getDn());
                }
            }
            else if (this.owner.useSearchBase && (this.owner.searchDO.getSearchBase() == null || this.owner.searchDO.getSearchBase().equals("RootDSE") || this.owner.searchDO.getSearchBase().equals(""))) {
                final Object[] rootDSEList = this.owner.advLdapBrowser.rootDSEList;
                for (int i = 0; i < rootDSEList.length; ++i) {
                    final LdapItem item = (LdapItem)rootDSEList[i];
                    this.owner.search(item.getDn());
                }
            }
            else if (!this.owner.useSearchBase) {
                this.owner.search(this.owner.connectionDO.getBaseDn());
            }
            else {
                this.owner.search(this.owner.searchDO.getSearchBase());
            }
        }
        catch (LDAPException ex) {
            final LDAPException e = ex;
            // Result code 4 only records its message when fewer records than the configured entry
            // count limit were collected, and it shows no dialog.
            if (ex.getResultCode() == 4) {
                if (this.owner.recordCount < Integer.parseInt(this.owner.connectionDO.getEntryCountLimit())) {
                    this.owner.errorMessage = e.getLocalizedMessage();
                }
            }
            else {
                this.owner.errorMessage = e.getLocalizedMessage();
                this.owner.displayErrorNoClose(e, "Error Occured");
            }
        }
        catch (Exception ex) {
            final Exception e2 = ex;
            this.owner.errorMessage = e2.getLocalizedMessage();
            this.owner.displayErrorNoClose(e2, "Error Occured");
        }
        // On cancel, the server search is abandoned by its stored message id; a failure there is
        // only printed so that the dialog still closes.
        if (!this.owner.cancelRequested) {
            this.owner.doAfter();
        }
        else {
            try {
                this.owner.connection.abandon(this.owner.searchMessageId);
            }
            catch (Exception ex) {
                final Exception e3 = ex;
                e3.printStackTrace();
            }
            this.owner.closeForCancelled();
        }
        // These resets run after both outcomes; clearing the results' cookie drops any paging
        // state before the next export.
        this.owner.searchMessageId = null;
        if (this.owner.searchResults != null) {
            this.owner.searchResults.setCookie(null);
        }
        this.owner.searchResults = null;
        this.owner.advLdapBrowser.setConnectionConstraint();
    }
}
