/*
 * Prepares the progress display at the start of one export pass, and is called through syncExec by
 * the export runnable. It does nothing if the parent bar is already disposed. It sets the status
 * label, raises the shared static currentCount and updates the processing bar. It resets the
 * parent bar, sets the overall bar maximum to totalCount and, for a root search base, widens the
 * parent maximum.
 */
package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class ExcelExportProgressMultiDNAuditProgressSetup implements Runnable {
    private ExcelExportProgressMultiDNAuditExportRunnable closure;

    ExcelExportProgressMultiDNAuditProgressSetup(ExcelExportProgressMultiDNAuditExportRunnable closure) {
        this.closure = closure;
    }

    @Override
    public void run() {
        if (this.closure.audit.parentProgressBar.isDisposed()) {
            return;
        }
        this.closure.audit.statusLabel.setText("Processing: " + this.closure.audit.sourceName);
        // This static counter goes up once for each pass, and the export runnable reads it later
        // while it still holds the lock.
        AuditExportDialogPdf.currentCount++;
        this.closure.audit.updateProcessingProgressBar(AuditExportDialogPdf.currentCount);
        this.closure.audit.parentProgressBar.setSelection(0);
        this.closure.audit.progressBar.setMaximum(AuditExportDialogPdf.totalCount);
        // When inactive, the connection's base DN is tested, and when active, the page's search
        // base is tested. With entryLimit 500 and 3 root DSE entries, the maximum becomes 503. For
        // any other base the maximum stays as it was.
        if (!this.closure.audit.active && (this.closure.audit.connectionDO.getBaseDn() == null || this.closure.audit.connectionDO.getBaseDn().equals("RootDSE") || this.closure.audit.connectionDO.getBaseDn().equals(""))) {
            this.closure.audit.parentProgressBar.setMaximum(this.closure.audit.entryLimit + this.closure.audit.advLdapBrowser.rootDSEList.length);
        } else if (this.closure.audit.active && (this.closure.audit.pageObject.getSearchBase() == null || this.closure.audit.pageObject.getSearchBase().equals("RootDSE") || this.closure.audit.pageObject.getSearchBase().equals(""))) {
            this.closure.audit.parentProgressBar.setMaximum(this.closure.audit.entryLimit + this.closure.audit.advLdapBrowser.rootDSEList.length);
        }
        try {
            if (!this.closure.audit.parentProgressBar.isDisposed()) {
                this.closure.audit.parentProgressBar.setSelection(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
