package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

/**
 * Shows on the main window's left label that results were cut at the size limit.
 */
class ExcelExportProgressMultiDNAuditSizeLimitExceededRunnable implements Runnable {
    private final int count;

    ExcelExportProgressMultiDNAuditSizeLimitExceededRunnable(ExcelExportProgressMultiDNAudit audit, int i) {
        this.count = i;
    }

    @Override
    public void run() {
        try {
            String toShow = "Displaying first " + this.count + " Items - Size Limit Exceeded";
            AdvLdapMainApp.leftLabel.setText(toShow);
            // Display.getCurrent() is null off the UI thread,
            // and the catch then swallows the failure.
            AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
