/*
 * Runnable that keeps an audit and a selection value, and when run sets the audit's parent
 * progress bar to that value.
 */
package com.britefen.progressmonitor;

class PdfExportProgressMultiDNAuditClosure7
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;
    private int selection;
    
    PdfExportProgressMultiDNAuditClosure7(PdfExportProgressMultiDNAudit audit, int selection) {
      this.audit = audit;this.selection = selection;
    }
    
    public void run() {
      this.audit.parentProgressBar.setSelection(this.selection);
    } }
