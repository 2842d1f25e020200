package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

/**
 * UI-thread close-down after an export: it clears the paging state, closes the dialog parts and
 * refreshes the connection.
 */
class ExcelExportProgressNestedMembersAuditCloseForCancelledRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;

    ExcelExportProgressNestedMembersAuditCloseForCancelledRunnable(final ExcelExportProgressNestedMembersAudit audit) {
        this.audit = audit;
    }

    @Override
    public void run() {
        if (this.audit.pagedResultsControl != null) {
            this.audit.pagedResultsControl.setCookie(null);
        }
        this.audit.advLdapBrowser.setConnectionConstraint();
        this.audit.pagedResultsControl = null;
        this.audit.closeAll();
        try {
            // A refresh failure is only logged, so closing still goes on to show the status panel.
            AdvLdapConnection.RefreshConnection();
        }
        catch (Exception error) {
            error.printStackTrace();
        }
        if (this.audit.flagK) {
            this.audit.auditExportDialog.addStatusComposite(true);
        }
    }
}
