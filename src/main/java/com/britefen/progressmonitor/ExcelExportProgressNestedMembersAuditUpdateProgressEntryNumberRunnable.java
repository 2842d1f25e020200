package com.britefen.progressmonitor;

/**
 * UI-thread update of the parent bar and status label for a numbered entry. A null dn updates only
 * the bar.
 */
class ExcelExportProgressNestedMembersAuditUpdateProgressEntryNumberRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int selection;
    private final String dn;
    private final int entryNumber;

    ExcelExportProgressNestedMembersAuditUpdateProgressEntryNumberRunnable(final ExcelExportProgressNestedMembersAudit audit, final int selection, final String dn, final int entryNumber) {
        this.audit = audit;
        this.selection = selection;
        this.dn = dn;
        this.entryNumber = entryNumber;
    }

    @Override
    public void run() {
        try {
            // Skipped when the dialog is closed or cancelled, so a late update from the queue does
            // nothing.
            if (this.audit.parentProgressBar.isDisposed() || this.audit.auditExportDialog.workerCancelled) {
                return;
            }
            this.audit.parentProgressBar.setSelection(this.selection);
            if (this.dn == null) {
                return;
            }
            this.audit.statusLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
