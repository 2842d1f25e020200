package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

/**
 * Display-thread teardown: clears paging state, closes the export and refreshes the connection.
 */
class ExcelExportProgressMultiDNAuditCloseForCancelledRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;

    ExcelExportProgressMultiDNAuditCloseForCancelledRunnable(ExcelExportProgressMultiDNAudit audit) {
        this.audit = audit;
    }

    @Override
    public void run() {
        if (this.audit.pagedControl != null) {
            this.audit.pagedControl.setCookie(null);
        }
        // Run before closeAll so the connection constraints are restored even if closing fails.
        this.audit.advLdapBrowser.setConnectionConstraint();
        this.audit.pagedControl = null;
        this.audit.closeAll();
        try {
            AdvLdapConnection.RefreshConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The status composite is shown again only when workerFlag is set.
        if (this.audit.workerFlag) {
            this.audit.exportDialog.addStatusComposite(true);
        }
    }
}
