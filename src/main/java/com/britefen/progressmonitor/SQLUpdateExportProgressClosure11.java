/*
 * Tears down a running export: it clears the owner's search state, closes everything the owner
 * holds, refreshes the shared LDAP connection and closes the owner.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class SQLUpdateExportProgressClosure11 implements Runnable {
    private SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure11(final SQLUpdateExportProgress progress) {
        this.owner = progress;
    }
    
    @Override
    public void run() {
        this.owner.searchMessageId = null;
        if (this.owner.searchResults != null) {
            this.owner.searchResults.setCookie(null);
        }
        this.owner.searchResults = null;
        this.owner.advLdapBrowser.setConnectionConstraint();
        this.owner.closeAll();
        try {
            // A failed refresh is only printed, so the final close still happens.
            AdvLdapConnection.RefreshConnection();
        }
        catch (Exception ex) {
            final Exception e = ex;
            e.printStackTrace();
        }
        this.owner.close();
    }
}
