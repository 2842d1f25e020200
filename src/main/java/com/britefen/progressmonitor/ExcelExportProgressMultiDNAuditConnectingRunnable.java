package com.britefen.progressmonitor;

/**
 * Display-thread update that moves the parent bar and shows which server is being connected to.
 */
class ExcelExportProgressMultiDNAuditConnectingRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final int selection;
    private final String target;

    ExcelExportProgressMultiDNAuditConnectingRunnable(ExcelExportProgressMultiDNAudit audit, int i, String str) {
        this.audit = audit;
        this.selection = i;
        this.target = str;
    }

    @Override
    public void run() {
        try {
            if (!this.audit.parentProgressBar.isDisposed()) {
                this.audit.parentProgressBar.setSelection(this.selection);
                // A null target changes only the selection and leaves the label as it is.
                if (this.target != null) {
                    this.audit.statusLabel.setText("Connecting to: " + this.target + "....");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
