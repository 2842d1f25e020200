package com.britefen.progressmonitor;

/**
 * Shows connect progress. Unlike the entry updates, it still runs after a cancel and only stops
 * once the bar is disposed.
 */
class PdfExportProgressMultiDNAuditConnectingRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final int selection;
    private final String target;
    
    PdfExportProgressMultiDNAuditConnectingRunnable(PdfExportProgressMultiDNAudit audit, int selection, String target) {
      this.audit = audit;this.selection = selection;this.target = target;
    }
    
    public void run()
    {
      try
      {
        if (this.audit.parentProgressBar.isDisposed()) {
          return;
        }
        this.audit.parentProgressBar.setSelection(this.selection);
        // A null target still moves the bar but leaves the label unchanged.
        if (this.target == null) {
          return;
        }
        this.audit.progressLabel.setText("Connecting to: " + this.target + "....");
      }
      catch (Exception e) {
        e.printStackTrace(); } } }
