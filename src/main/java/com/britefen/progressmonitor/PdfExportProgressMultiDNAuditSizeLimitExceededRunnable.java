package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Warns in the main window's left label that only displayCount items are shown because of the size
 * limit. It must run on the UI thread, since Display.getCurrent() is used.
 */
class PdfExportProgressMultiDNAuditSizeLimitExceededRunnable
	implements Runnable {
    private final int displayCount;
    
    PdfExportProgressMultiDNAuditSizeLimitExceededRunnable(PdfExportProgressMultiDNAudit audit, int displayCount) { this.displayCount = displayCount; }
    
    public void run()
    {
      try {
        String msg = "Displaying first " + this.displayCount + " Items - Size Limit Exceeded";
        AdvLdapMainApp.leftLabel.setText(msg);
        AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
      }
      catch (Exception e) {
        e.printStackTrace(); } } }
