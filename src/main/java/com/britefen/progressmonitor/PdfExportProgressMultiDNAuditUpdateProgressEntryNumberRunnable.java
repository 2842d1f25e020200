package com.britefen.progressmonitor;

/**
 * Shows entry progress on the parent bar and names the entry being read. It does nothing once the
 * bar is disposed or the worker is cancelled.
 */
class PdfExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final int selection;
    private final String dn;
    private final int entryNumber;
    
    PdfExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable(PdfExportProgressMultiDNAudit audit, int selection, String dn, int entryNumber) {
      this.audit = audit;this.selection = selection;this.dn = dn;this.entryNumber = entryNumber;
    }
    
    public void run() {
      try {
        if ((this.audit.parentProgressBar.isDisposed()) || (this.audit.exportDialog.workerCancelled)) {
          return;
        }
        this.audit.parentProgressBar.setSelection(this.selection);
        // A null DN moves the bar but leaves the label text as it is.
        if (this.dn == null) {
          return;
        }
        this.audit.progressLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
      } catch (Exception e) {
        e.printStackTrace(); } } }
