/*
 * Runnable that tears the dialog down. It clears search and paging state, resets the browser's
 * connection constraint, closes resources, refreshes the shared connection and finally closes the
 * dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class ExcelExportProgressNestedMembersClosure18
implements Runnable {
    private ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure18(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void run() {
        this.progressMonitor.searchResults = null;
        if (this.progressMonitor.pagedControl != null) {
            this.progressMonitor.pagedControl.setCookie(null);
        }
        this.progressMonitor.pagedControl = null;
        this.progressMonitor.advLdapBrowser.setConnectionConstraint();
        this.progressMonitor.closeAll();
        // A refresh failure is only printed, so close() below still runs and the dialog always
        // goes away.
        try {
            AdvLdapConnection.RefreshConnection();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        this.progressMonitor.close();
    }
}
