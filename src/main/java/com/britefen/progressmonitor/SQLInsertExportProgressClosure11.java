/*
 * Tears down an export: it drops the search results and paged-results control, resets the
 * browser's connection constraint, calls closeAll, refreshes the connection, and closes the
 * progress dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class SQLInsertExportProgressClosure11 implements Runnable {
    private SQLInsertExportProgress sqlinsertprogress;

    SQLInsertExportProgressClosure11(SQLInsertExportProgress sqlinsertprogress) {
        this.sqlinsertprogress = sqlinsertprogress;
    }

    @Override
    public void run() {

        this.sqlinsertprogress.searchResults = null;

        if (this.sqlinsertprogress.pagedResultsControl != null) {
            // The cookie is reset before the control is dropped, so no paging position stays on
            // that object.
            this.sqlinsertprogress.pagedResultsControl.setCookie(null);
        }
        this.sqlinsertprogress.pagedResultsControl = null;

        this.sqlinsertprogress.advLdapBrowser.setConnectionConstraint();
        this.sqlinsertprogress.closeAll();
        try {
            // If the refresh fails, the exception is printed and close still runs.
            AdvLdapConnection.RefreshConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.sqlinsertprogress.close();
    }
}
