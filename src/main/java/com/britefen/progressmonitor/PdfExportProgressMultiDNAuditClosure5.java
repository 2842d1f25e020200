package com.britefen.progressmonitor;

/**
 * Shown while the export file is written after reading ends.
 */
class PdfExportProgressMultiDNAuditClosure5
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;

		PdfExportProgressMultiDNAuditClosure5(PdfExportProgressMultiDNAudit audit) {
      this.audit = audit;
    }
    
    public void run() {
      this.audit.progressLabel.setText("Finalizing Export, Please wait....");
    } }
