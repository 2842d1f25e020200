package com.britefen.progressmonitor;

/**
 * UI-thread switch to the finalizing stage near the end of the export.
 */
class ExcelExportProgressNestedMembersAuditFinalizingRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;

    ExcelExportProgressNestedMembersAuditFinalizingRunnable(final ExcelExportProgressNestedMembersAudit audit) {
        this.audit = audit;
    }

    @Override
    public void run() {
        this.audit.statusLabel.setText("Finalizing Export, Please wait....");
        // Sets the bar four steps short of entryLimit. For example, a limit of 100 shows 96.
        this.audit.parentProgressBar.setSelection(this.audit.entryLimit - 4);
    }
}
