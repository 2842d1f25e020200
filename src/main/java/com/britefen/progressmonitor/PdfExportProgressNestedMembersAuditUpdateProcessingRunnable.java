package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class PdfExportProgressNestedMembersAuditUpdateProcessingRunnable implements Runnable {
	private PdfExportProgressNestedMembersAudit audit;
	private final int index;
	
	PdfExportProgressNestedMembersAuditUpdateProcessingRunnable(PdfExportProgressNestedMembersAudit audit, int index){
		this.audit = audit;
		this.index = index;
	}
	
	/**
	 * Shows the export at index as in progress; the bar selection is index minus one, e.g. index 3
	 * of 5 shows 2 completed.
	 */
	public void run() {
		try {
			if (audit.progressBar.isDisposed()||audit.exportDialog.workerCancelled) {
				return;
			}
			audit.progressBar.setSelection(index - 1);
			audit.messageLabel.setText("Processing " + index
					+ " of " + AuditExportDialogPdf.totalCount);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

}
