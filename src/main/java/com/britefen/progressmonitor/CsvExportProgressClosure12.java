/*
 * Tears down after an export: it clears the pending search and paging cookie, resets connection
 * constraints, closes everything, refreshes the shared connection and closes the dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

final class CsvExportProgressClosure12
implements Runnable {
    private CsvExportProgress progress;

    CsvExportProgressClosure12(CsvExportProgress progress) {
        this.progress = progress;
    }

    public void run() {
        this.progress.pendingSearch = null;
        if (this.progress.pagedResultsControl != null) {
            this.progress.pagedResultsControl.setCookie(null);
        }
        this.progress.pagedResultsControl = null;
        this.progress.advLdapBrowser.setConnectionConstraint();
        this.progress.closeAll();
        try {
            // A refresh failure is only printed, so the dialog still closes.
            AdvLdapConnection.RefreshConnection();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.progress.close();
    }
}
