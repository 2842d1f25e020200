package com.britefen.progressmonitor;

/**
 * UI-thread entry-reading update that numbers entries with a running counter.
 */
class ExcelExportProgressNestedMembersAuditUpdateProgressRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int selection;
    private final String dn;

    ExcelExportProgressNestedMembersAuditUpdateProgressRunnable(final ExcelExportProgressNestedMembersAudit audit, final int selection, final String dn) {
        this.audit = audit;
        this.selection = selection;
        this.dn = dn;
    }

    @Override
    public void run() {
        try {
            if (this.audit.parentProgressBar.isDisposed()) {
                return;
            }
            this.audit.parentProgressBar.setSelection(this.selection);
            if (this.dn == null) {
                return;
            }
            // The counter changes on the UI thread, so entries are numbered in the order these
            // updates run. A null dn does not advance it.
            ++this.audit.rowOffset;
            this.audit.statusLabel.setText("Reading Entry #: " + this.audit.rowOffset + " DN:" + this.dn);
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
