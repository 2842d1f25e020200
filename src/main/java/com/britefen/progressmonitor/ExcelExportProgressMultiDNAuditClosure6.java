/*
 * Moves the audit's parent progress bar selection to the position captured at construction when
 * run.
 */
package com.britefen.progressmonitor;

class ExcelExportProgressMultiDNAuditClosure6 implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private int position;

    ExcelExportProgressMultiDNAuditClosure6(ExcelExportProgressMultiDNAudit audit, int i) {
        this.audit = audit;
        this.position = i;
    }

    @Override
    public void run() {
        this.audit.parentProgressBar.setSelection(this.position);
    }
}
