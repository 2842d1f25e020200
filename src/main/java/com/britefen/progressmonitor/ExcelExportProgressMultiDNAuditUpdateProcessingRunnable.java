package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

/**
 * Marks source number position as in progress; the bar is set to position - 1 because this one is
 * not finished yet.
 */
class ExcelExportProgressMultiDNAuditUpdateProcessingRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final int position;

    ExcelExportProgressMultiDNAuditUpdateProcessingRunnable(ExcelExportProgressMultiDNAudit audit, int i) {
        this.audit = audit;
        this.position = i;
    }

    @Override
    public void run() {
        try {
            // Skipped once the bar is disposed or the export is cancelled, so updates queued late
            // cannot touch closed widgets.
            if (!this.audit.progressBar.isDisposed() && !this.audit.exportDialog.workerCancelled) {
                this.audit.progressBar.setSelection(this.position - 1);
                this.audit.progressLabel.setText("Processing " + this.position + " of " + AuditExportDialogPdf.totalCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
