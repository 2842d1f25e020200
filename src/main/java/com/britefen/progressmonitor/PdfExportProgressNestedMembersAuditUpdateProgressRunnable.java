package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersAuditUpdateProgressRunnable implements Runnable {
	private PdfExportProgressNestedMembersAudit audit;
	private final int selection;
	private final String dn;
	
	PdfExportProgressNestedMembersAuditUpdateProgressRunnable(PdfExportProgressNestedMembersAudit audit, int selection, String dn){
		this.audit = audit;
		this.selection = selection;
		this.dn = dn;
	}
	
	/**
	 * Updates the parent bar from the worker and, for a non null DN, advances the running entry
	 * count shown to the user.
	 */
	public void run() {
		try {
			if (audit.parentProgressBar.isDisposed()) {
				return;
			}
			audit.parentProgressBar.setSelection(selection);
			// A null DN only moves the bar and leaves the count unchanged.
			if (dn == null) {
				return;
			}
			audit.resultCount++;
			audit.statusLabel.setText("Reading Entry #: "
					+ audit.resultCount + " DN:" + dn);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
