package com.britefen.progressmonitor;

/**
 * Shows the disconnect message only. The parent bar position is not changed here.
 */
class PdfExportProgressMultiDNAuditDisconnectingRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final String target;
    
    PdfExportProgressMultiDNAuditDisconnectingRunnable(PdfExportProgressMultiDNAudit audit, String target)
    {
      this.audit = audit;this.target = target;
    }
    
    public void run() {
      try {
        if (this.audit.parentProgressBar.isDisposed()) {
          return;
        }
        if (this.target == null) {
          return;
        }
        this.audit.progressLabel.setText("Disconnecting From: " + this.target + "....");
      }
      catch (Exception e) {
        e.printStackTrace(); } } }
