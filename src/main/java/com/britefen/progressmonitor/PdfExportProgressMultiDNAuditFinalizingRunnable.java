package com.britefen.progressmonitor;

/**
 * Shown while the export file is written after reading ends.
 */
class PdfExportProgressMultiDNAuditFinalizingRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;

		PdfExportProgressMultiDNAuditFinalizingRunnable(PdfExportProgressMultiDNAudit audit) {
      this.audit = audit;
    }
    
    public void run() {
      this.audit.progressLabel.setText("Finalizing Export, Please wait....");
    } }
