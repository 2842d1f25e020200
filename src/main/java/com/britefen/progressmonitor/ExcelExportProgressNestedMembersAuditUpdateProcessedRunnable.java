package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

/**
 * UI-thread update of the processed count. It shows the status panel once every item is done.
 */
class ExcelExportProgressNestedMembersAuditUpdateProcessedRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int counter;

    ExcelExportProgressNestedMembersAuditUpdateProcessedRunnable(final ExcelExportProgressNestedMembersAudit audit, final int counter) {
        this.audit = audit;
        this.counter = counter;
    }

    @Override
    public void run() {
        try {
            if (this.audit.progressBar.isDisposed() || this.audit.auditExportDialog.workerCancelled) {
                return;
            }
            this.audit.progressBar.setSelection(this.counter);
            this.audit.statusText.setText("Processed " + this.counter + " of " + AuditExportDialogPdf.totalCount);
            // The status panel appears only when counter equals totalCount exactly, so a count
            // that skips past it never shows the panel.
            if (this.counter != AuditExportDialogPdf.totalCount) {
                return;
            }
            this.audit.auditExportDialog.addStatusComposite(true);
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
