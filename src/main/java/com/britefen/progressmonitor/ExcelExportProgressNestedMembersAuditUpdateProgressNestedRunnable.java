package com.britefen.progressmonitor;

/**
 * UI-thread status update while searching for nested groups or members of one DN.
 */
class ExcelExportProgressNestedMembersAuditUpdateProgressNestedRunnable implements Runnable {
    private ExcelExportProgressNestedMembersAudit audit;
    private final int selection;
    private final String dn;

    ExcelExportProgressNestedMembersAuditUpdateProgressNestedRunnable(final ExcelExportProgressNestedMembersAudit audit, final int selection, final String dn) {
        this.audit = audit;
        this.selection = selection;
        this.dn = dn;
    }

    @Override
    public void run() {
        try {
            // Unlike the entry-reading update, this one still runs after a cancel and stops only
            // when the bar is disposed.
            if (this.audit.parentProgressBar.isDisposed()) {
                return;
            }
            this.audit.parentProgressBar.setSelection(this.selection);
            // A null dn updates only the bar and keeps the previous label text.
            if (this.dn == null) {
                return;
            }
            if (this.audit.flagP) {
                this.audit.statusLabel.setText("Searching for Nested Groups of : " + this.dn);
            }
            else {
                this.audit.statusLabel.setText("Searching for Nested Members of : " + this.dn);
            }
        }
        catch (Exception error) {
            error.printStackTrace();
        }
    }
}
