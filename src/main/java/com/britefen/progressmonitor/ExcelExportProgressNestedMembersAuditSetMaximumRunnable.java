package com.britefen.progressmonitor;

/**
 * UI-thread resize of the parent bar.
 */
class ExcelExportProgressNestedMembersAuditSetMaximumRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int maximum;

    ExcelExportProgressNestedMembersAuditSetMaximumRunnable(final ExcelExportProgressNestedMembersAudit audit, final int maximum) {
        this.audit = audit;
        this.maximum = maximum;
    }

    @Override
    public void run() {
        // Two extra steps beyond the given maximum. For example, 50 gives a maximum of 52.
        this.audit.parentProgressBar.setMaximum(this.maximum + 2);
    }
}
