package com.britefen.progressmonitor;

/**
 * Like ExcelExportProgressMultiDNAuditUpdateProgressRunnable, but the caller supplies the entry number. It is also skipped after a cancel.
 */
class ExcelExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final String dn;
    private final int entryNumber;
    private final int selection;

    ExcelExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable(ExcelExportProgressMultiDNAudit audit, int i, String str, int i2) {
        this.audit = audit;
        this.selection = i;
        this.dn = str;
        this.entryNumber = i2;
    }

    @Override
    public void run() {
        try {
            if (!this.audit.parentProgressBar.isDisposed() && !this.audit.exportDialog.workerCancelled) {
                this.audit.parentProgressBar.setSelection(this.selection);
                if (this.dn != null) {
                    this.audit.statusLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
