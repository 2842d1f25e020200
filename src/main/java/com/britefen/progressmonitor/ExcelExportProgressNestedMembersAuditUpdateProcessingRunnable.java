package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

/**
 * UI-thread update of the overall progress bar while a pass is still running.
 */
class ExcelExportProgressNestedMembersAuditUpdateProcessingRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int position;

    ExcelExportProgressNestedMembersAuditUpdateProcessingRunnable(final ExcelExportProgressNestedMembersAudit audit, final int position) {
        this.audit = audit;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            if (this.audit.progressBar.isDisposed() || this.audit.auditExportDialog.workerCancelled) {
                return;
            }
            // The bar shows position - 1 because the current item is not finished yet. For
            // example, position 3 shows 2 steps and the text "Processing 3 of N".
            this.audit.progressBar.setSelection(this.position - 1);
            this.audit.statusText.setText("Processing " + this.position + " of " + AuditExportDialogPdf.totalCount);
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
