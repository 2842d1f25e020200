/*
 * Runnable that sets the audit's parent progress bar maximum to the given total plus two, so a
 * total of 10 gives 12.
 */
package com.britefen.progressmonitor;

class PdfExportProgressMultiDNAuditClosure13
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private int total;
    
    PdfExportProgressMultiDNAuditClosure13(PdfExportProgressMultiDNAudit audit, int total) {
      this.audit = audit;this.total = total;
    }
    
    public void run()
    {
      this.audit.parentProgressBar.setMaximum(this.total + 2);
    }
  }
