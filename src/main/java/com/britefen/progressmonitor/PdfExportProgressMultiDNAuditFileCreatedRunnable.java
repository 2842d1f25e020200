package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.log.LogListener;

import java.util.Iterator;

/**
 * Final status for a pass. It adds to searchFilter a warning that lists every DC that did not
 * respond, then logs it.
 */
class PdfExportProgressMultiDNAuditFileCreatedRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;

		PdfExportProgressMultiDNAuditFileCreatedRunnable(PdfExportProgressMultiDNAudit audit) {
      this.audit = audit;
    }
    
    public void run() { if (AdvLdapMainApp.dcsNotRespondingList.size() > 0) {
        AdvLdapMainApp.auditExportMultiDNError = true;
        // A null searchFilter is turned into an empty string, so the appended text does not start
        // with "null".
        if (this.audit.searchFilter == null) {
          this.audit.searchFilter = "";
        }
        this.audit.searchFilter = (this.audit.searchFilter + "Results may be incorrect, unable to connect to: ");
        
        Iterator<?> it = AdvLdapMainApp.dcsNotRespondingList.iterator();
        while (it.hasNext()) {
          this.audit.searchFilter = (this.audit.searchFilter + it.next().toString() + " ");
        }
        this.audit.advLdapBrowser.logListener.publishMessage(
          LogListener.getPrefixString() + "Error Occured while processing: " + 
          this.audit.windowTitle + 
          " -  " + this.audit.searchFilter + "\n");
      }
      
      // A pending error or warning text is shown in place of the file name and record count.
      if (this.audit.searchFilter == null) {
        this.audit.progressLabel.setText("File Created " + this.audit.connectionDO.getExportFileName() + " ... No of records exported : " + 
          this.audit.processedCount);
      } else {
        this.audit.progressLabel.setText(this.audit.searchFilter);
      }
      
      this.audit.parentProgressBar.setSelection(this.audit.parentProgressBar.getMaximum());
      this.audit.childProgressBar.setSelection(this.audit.sizeLimit);
    }
  }
