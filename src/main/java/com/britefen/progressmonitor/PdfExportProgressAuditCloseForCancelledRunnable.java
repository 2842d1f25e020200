package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class PdfExportProgressAuditCloseForCancelledRunnable implements Runnable
{
	private PdfExportProgressAudit audit;

	PdfExportProgressAuditCloseForCancelledRunnable(PdfExportProgressAudit audit)
	{
		this.audit = audit;
	}

	/**
	 * Clears the paging cookie before dropping the control, restores connection constraints, then
	 * closes and refreshes the connection.
	 */
	public void run()
	{
		if (audit.pagedResultsControl != null)
		{
			audit.pagedResultsControl.setCookie(null);
		}

		audit.advLdapBrowser.setConnectionConstraint();

		audit.pagedResultsControl = null;

		audit.closeAll();
		try {
			AdvLdapConnection.RefreshConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The status composite is added here only when empty entries are skipped.
		if(audit.skipEmpty){
			audit.exportDialog.addStatusComposite(true);
		}
	}
}
