package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditClosure7 implements Runnable {

	private PdfExportProgressNestedMembersAudit audit;
	private final int selection;
	
	PdfExportProgressNestedMembersAuditClosure7(PdfExportProgressNestedMembersAudit audit, int selection){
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
