package com.britefen.progressmonitor;

/**
 * Like PdfExportProgressMultiDNAuditUpdateProgressEntryNumberRunnable, but it numbers entries with the running readEntryCount instead of a value passed
 * in. That counter goes up only when a DN is given.
 */
class PdfExportProgressMultiDNAuditUpdateProgressRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final int selection;
    private final String dn;
    
    PdfExportProgressMultiDNAuditUpdateProgressRunnable(PdfExportProgressMultiDNAudit audit, int selection, String dn) {
      this.audit = audit;this.selection = selection;this.dn = dn;
    }
    
    public void run() {
      try {
        if (this.audit.parentProgressBar.isDisposed()) {
          return;
        }
        this.audit.parentProgressBar.setSelection(this.selection);
        if (this.dn == null) {
          return;
        }
        this.audit.entryTotal++;
        this.audit.progressLabel.setText("Reading Entry #: " + this.audit.entryTotal + " DN:" + this.dn);
      } catch (Exception e) {
        e.printStackTrace(); } } }
