package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

/**
 * Marks source number position as done. Reaching totalCount brings back the status composite.
 */
class ExcelExportProgressMultiDNAuditUpdateProcessedRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final int position;

    ExcelExportProgressMultiDNAuditUpdateProcessedRunnable(ExcelExportProgressMultiDNAudit audit, int i) {
        this.audit = audit;
        this.position = i;
    }

    @Override
    public void run() {
        try {
            // Skipped once the bar is disposed or the export is cancelled.
            if (!this.audit.progressBar.isDisposed() && !this.audit.exportDialog.workerCancelled) {
                this.audit.progressBar.setSelection(this.position);
                this.audit.progressLabel.setText("Processed " + this.position + " of " + AuditExportDialogPdf.totalCount);
                if (this.position == AuditExportDialogPdf.totalCount) {
                    this.audit.exportDialog.addStatusComposite(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
