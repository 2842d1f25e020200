package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.LogListener;

import java.util.Iterator;

/**
 * Final status step before the export file is written, run on the display thread.
 */
class ExcelExportProgressMultiDNAuditFinalizingRunnable implements Runnable {
    private ExcelExportProgressMultiDNAudit audit;

    ExcelExportProgressMultiDNAuditFinalizingRunnable(ExcelExportProgressMultiDNAudit audit) {
        this.audit = audit;
    }

    @Override
    public void run() {
        this.audit.statusLabel.setText("Finalizing Export, Please wait....");
        // Sets the parent bar to entryLimit - 4, just short of the end, so the bar is not full
        // while the file is still being written.
        this.audit.parentProgressBar.setSelection(this.audit.entryLimit - 4);
        if (AdvLdapMainApp.dcsNotRespondingList.size() > 0) {
            AdvLdapMainApp.auditExportMultiDNError = true;
            // pendingValue may already hold an LDAP error message; the text about servers that did
            // not respond is added after it.
            if (this.audit.pendingValue == null) {
                this.audit.pendingValue = "";
            }
            this.audit.pendingValue += "Results may be incorrect, unable to connect to: ";
            Iterator iterator = AdvLdapMainApp.dcsNotRespondingList.iterator();
            while (iterator.hasNext()) {
                // Every server that did not respond is listed, each followed by a space.
                this.audit.pendingValue += iterator.next().toString() + " ";
            }
            this.audit.advLdapBrowser.logListener.publishMessage("" + LogListener.getPrefixString() + "Error Occured while processing: " + this.audit.sourceName + " -  " + this.audit.pendingValue + "\n");
        }
        // A null pendingValue means no error was seen, so the label reports success.
        if (this.audit.pendingValue == null) {
            this.audit.statusLabel.setText("File Created");
        } else {
            this.audit.statusLabel.setText(this.audit.pendingValue);
        }
    }
}
