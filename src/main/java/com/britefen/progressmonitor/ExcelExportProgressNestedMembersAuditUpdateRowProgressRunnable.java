package com.britefen.progressmonitor;

/**
 * UI-thread setter for the parent bar's position.
 */
class ExcelExportProgressNestedMembersAuditUpdateRowProgressRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int selection;

    ExcelExportProgressNestedMembersAuditUpdateRowProgressRunnable(final ExcelExportProgressNestedMembersAudit audit, final int selection) {
        this.audit = audit;
        this.selection = selection;
    }

    @Override
    public void run() {
        // This does no disposal or cancel check, so it must run while the bar is still alive.
        this.audit.parentProgressBar.setSelection(this.selection);
    }
}
