package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;

/**
 * Final cleanup after all passes: clears paging state, closes the dialog resources, and refreshes
 * the connection.
 */
class PdfExportProgressMultiDNAuditCloseForCancelledRunnable
	implements Runnable {
    private PdfExportProgressMultiDNAudit audit;

		PdfExportProgressMultiDNAuditCloseForCancelledRunnable(PdfExportProgressMultiDNAudit audit) {
      this.audit = audit;
    }
    
    public void run() {
      if (this.audit.pagedResultsControl != null) {
        this.audit.pagedResultsControl.setCookie(null);
      }
      this.audit.advLdapBrowser.setConnectionConstraint();
      
      this.audit.pagedResultsControl = null;
      this.audit.closeAll();
      try
      {
        AdvLdapConnection.RefreshConnection();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      
      // The status composite is added only on request. The size print is a console trace of DCs
      // that did not respond.
      if (this.audit.searchResultLabel) {
        System.out.println("Number of element in dcsNotResp: " + AdvLdapMainApp.dcsNotRespondingList.size());
        
        this.audit.exportDialog.addStatusComposite(true);
      }
    }
  }
