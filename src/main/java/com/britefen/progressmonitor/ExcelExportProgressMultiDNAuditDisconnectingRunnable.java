package com.britefen.progressmonitor;

/**
 * Display-thread update that shows the server being disconnected from; a null target or a disposed
 * bar does nothing.
 */
class ExcelExportProgressMultiDNAuditDisconnectingRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;
    private final String target;

    ExcelExportProgressMultiDNAuditDisconnectingRunnable(ExcelExportProgressMultiDNAudit audit, String str) {
        this.audit = audit;
        this.target = str;
    }

    @Override
    public void run() {
        try {
            if (!this.audit.parentProgressBar.isDisposed() && this.target != null) {
                this.audit.statusLabel.setText("Disconnecting From: " + this.target + "....");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
