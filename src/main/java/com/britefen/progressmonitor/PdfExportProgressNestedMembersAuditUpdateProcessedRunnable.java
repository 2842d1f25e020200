package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class PdfExportProgressNestedMembersAuditUpdateProcessedRunnable implements Runnable {

	private PdfExportProgressNestedMembersAudit audit;
	private final int selection;
	
	PdfExportProgressNestedMembersAuditUpdateProcessedRunnable(PdfExportProgressNestedMembersAudit audit, int selection){
		this.audit = audit;
		this.selection = selection;
	}
	
	/**
	 * Reports finished exports and shows the status area once the last of totalCount is done;
	 * nothing is shown after cancel.
	 */
	public void run() {
		try {
			if (audit.progressBar.isDisposed()||audit.exportDialog.workerCancelled) {
				return;
			}
			audit.progressBar.setSelection(selection);
			audit.messageLabel.setText("Processed " + selection
					+ " of " + AuditExportDialogPdf.totalCount);
			if (selection == AuditExportDialogPdf.totalCount) {
				audit.exportDialog.addStatusComposite(true);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

}
