package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditFinalizingRunnable implements Runnable {
	
	private PdfExportProgressNestedMembersAudit audit;
	
	PdfExportProgressNestedMembersAuditFinalizingRunnable(PdfExportProgressNestedMembersAudit audit){
		this.audit = audit;
	}
	
	/**
	 * Shown while the output file is being written after all entries are processed.
	 */
	public void run() {
		audit.statusLabel.setText("Finalizing Export, Please wait....");
	}

}
