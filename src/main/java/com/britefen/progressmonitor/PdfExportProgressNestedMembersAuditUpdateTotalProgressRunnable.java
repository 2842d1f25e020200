package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditUpdateTotalProgressRunnable implements Runnable {

	private PdfExportProgressNestedMembersAudit audit;
	private final int selection;
	
	PdfExportProgressNestedMembersAuditUpdateTotalProgressRunnable(PdfExportProgressNestedMembersAudit audit, int selection){
		this.audit = audit;
		this.selection = selection;
	}
	
	/**
	 * Sets only the parent bar position; must run on the UI thread.
	 */
	public void run() {
		audit.parentProgressBar.setSelection(selection);
		
	}

}
