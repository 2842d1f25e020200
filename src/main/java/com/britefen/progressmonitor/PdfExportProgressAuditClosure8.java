package com.britefen.progressmonitor;

class PdfExportProgressAuditClosure8 implements Runnable
{
    private PdfExportProgressAudit audit;

	PdfExportProgressAuditClosure8(PdfExportProgressAudit audit) {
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
