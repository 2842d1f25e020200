package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class PdfExportProgressNestedMembersAuditCloseForCancelledRunnable implements Runnable {
	private PdfExportProgressNestedMembersAudit audit;
	
	PdfExportProgressNestedMembersAuditCloseForCancelledRunnable(PdfExportProgressNestedMembersAudit audit){
		this.audit = audit;
	}

	/**
	 * Cleanup after the export: paging is reset and the connection refreshed even if closing
	 * dialogs fails before it; a refresh failure is only logged.
	 */
	public void run() {
		if(audit.pagedControl!=null){
			audit.pagedControl.setCookie(null);
		}
		audit.advLdapBrowser.setConnectionConstraint();
		audit.pagedControl = null;
		audit.closeAll();
		try {
			AdvLdapConnection.RefreshConnection();
		} catch (Exception lastexc) {
			lastexc.printStackTrace();
		}
		// The status area is shown again only when errors are to be displayed.
		if (audit.showErrors) {
			audit.exportDialog.addStatusComposite(true);
		}
	}

}
