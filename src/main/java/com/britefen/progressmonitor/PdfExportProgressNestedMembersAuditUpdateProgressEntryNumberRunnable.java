package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditUpdateProgressEntryNumberRunnable implements Runnable {
	private PdfExportProgressNestedMembersAudit audit;
	private final int selection;
	private final String dn;
	private final int entryNumber;
	
	PdfExportProgressNestedMembersAuditUpdateProgressEntryNumberRunnable(PdfExportProgressNestedMembersAudit audit, int selection, String dn, int entryNumber){
		this.audit = audit;
		this.selection = selection;
		this.dn = dn;
		this.entryNumber = entryNumber;
	}
	
	/**
	 * Like the other entry updates but shows the supplied entry number instead of incrementing a
	 * counter, and does nothing once cancelled.
	 */
	public void run() {
		try {
			if (audit.parentProgressBar.isDisposed()||audit.exportDialog.workerCancelled) {
				return;
			}
			audit.parentProgressBar.setSelection(selection);
			if (dn == null) {
				return;
			}
			audit.statusLabel.setText("Reading Entry #: "
					+ entryNumber + " DN:" + dn);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
}
