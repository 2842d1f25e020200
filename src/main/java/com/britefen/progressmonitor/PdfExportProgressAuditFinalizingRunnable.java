package com.britefen.progressmonitor;

class PdfExportProgressAuditFinalizingRunnable implements Runnable
{
    private PdfExportProgressAudit audit;

	PdfExportProgressAuditFinalizingRunnable(PdfExportProgressAudit audit) {
        this.audit = audit;
    }
    
    /**
     * Shown while the export is being finalized.
     */
    public void run()
    {
        audit.statusLabel.setText("Finalizing Export, Please wait....");
    }
}
