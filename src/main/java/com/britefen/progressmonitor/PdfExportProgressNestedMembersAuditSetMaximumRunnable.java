package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditSetMaximumRunnable implements Runnable {

	private PdfExportProgressNestedMembersAudit audit;
	private final int maximum;
	
	PdfExportProgressNestedMembersAuditSetMaximumRunnable(PdfExportProgressNestedMembersAudit audit, int maximum){
		this.audit = audit;
		this.maximum = maximum;
	}
	
	public void run() {
		// Two extra steps are reserved beyond the item count, matching the fixed selection of 2
		// set when processing starts.
		audit.parentProgressBar.setMaximum(maximum + 2);
		
	}

}
