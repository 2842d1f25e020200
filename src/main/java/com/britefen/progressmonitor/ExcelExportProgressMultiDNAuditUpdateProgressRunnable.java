package com.britefen.progressmonitor;

/**
 * Counts entries on the display thread: pendingCount only goes up when a DN is given, so calls
 * that move just the bar leave it unchanged.
 */
class ExcelExportProgressMultiDNAuditUpdateProgressRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final String dn;
    private final int selection;

    ExcelExportProgressMultiDNAuditUpdateProgressRunnable(ExcelExportProgressMultiDNAudit audit, int i, String str) {
        this.audit = audit;
        this.selection = i;
        this.dn = str;
    }

    @Override
    public void run() {
        try {
            if (!this.audit.parentProgressBar.isDisposed()) {
                this.audit.parentProgressBar.setSelection(this.selection);
                if (this.dn != null) {
                    this.audit.pendingCount++;
                    this.audit.statusLabel.setText("Reading Entry #: " + this.audit.pendingCount + " DN:" + this.dn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
