package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

/**
 * Reports finished items. When count reaches totalCount, the status composite is added once the
 * last pass is done.
 */
class PdfExportProgressMultiDNAuditUpdateProcessedRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final int count;
    
    PdfExportProgressMultiDNAuditUpdateProcessedRunnable(PdfExportProgressMultiDNAudit audit, int count) {
      this.audit = audit;this.count = count;
    }
    
    public void run() {
      try {
        if ((this.audit.childProgressBar.isDisposed()) || (this.audit.exportDialog.workerCancelled)) {
          return;
        }
        this.audit.childProgressBar.setSelection(this.count);
        this.audit.statusLabel.setText("Processed " + this.count + " of " + AuditExportDialogPdf.totalCount);
        if (this.count == AuditExportDialogPdf.totalCount) {
          this.audit.exportDialog.addStatusComposite(true);
        }
      } catch (Exception e) {
        e.printStackTrace(); } } }
