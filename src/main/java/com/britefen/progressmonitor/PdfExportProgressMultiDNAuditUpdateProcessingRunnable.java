package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class PdfExportProgressMultiDNAuditUpdateProcessingRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private final int index;
    
    PdfExportProgressMultiDNAuditUpdateProcessingRunnable(PdfExportProgressMultiDNAudit audit, int index) {
      this.audit = audit;this.index = index;
    }
    
    /**
     * The bar is set to index - 1, so it counts items already finished while the label names the
     * one in progress.
     */
    public void run() {
      try {
        if ((this.audit.childProgressBar.isDisposed()) || (this.audit.exportDialog.workerCancelled)) {
          return;
        }
        this.audit.childProgressBar.setSelection(this.index - 1);
        this.audit.statusLabel.setText("Processing " + this.index + " of " + AuditExportDialogPdf.totalCount);
      } catch (Exception e) {
        e.printStackTrace(); } } }
