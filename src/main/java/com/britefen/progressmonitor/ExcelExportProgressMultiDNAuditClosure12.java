/*
 * Sets the audit's parent progress bar maximum to the captured count plus two when run.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNAuditClosure12 implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private int maximum;

    ExcelExportProgressMultiDNAuditClosure12(ExcelExportProgressMultiDNAudit audit, int i) {
        this.audit = audit;
        this.maximum = i;
    }

    @Override
    public void run() {
        // For a count of 10 the maximum becomes 12.
        this.audit.parentProgressBar.setMaximum(this.maximum + 2);
    }
}
