package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditUpdateProgressNestedRunnable implements Runnable {
	
	private PdfExportProgressNestedMembersAudit audit;
	private final int selection;
	private final String dn;
	
	PdfExportProgressNestedMembersAuditUpdateProgressNestedRunnable(PdfExportProgressNestedMembersAudit audit, int selection, String dn){
		this.audit = audit;
		this.selection = selection;
		this.dn = dn;
	}
	
	/**
	 * Reports which DN is being expanded; the wording follows closeOnDone, which selects nested
	 * groups rather than nested members.
	 */
	public void run() {
		try {
			if (audit.parentProgressBar.isDisposed()) {
				return;
			}
			audit.parentProgressBar.setSelection(selection);
			if (dn == null) {
				return;
			}
			if(audit.closeOnDone){
				audit.statusLabel.setText("Searching for Nested Groups of : "
						+ dn);
			}else{
				audit.statusLabel.setText("Searching for Nested Members of : "
						+ dn);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
}
