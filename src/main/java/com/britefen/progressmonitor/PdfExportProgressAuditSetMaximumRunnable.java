package com.britefen.progressmonitor;

class PdfExportProgressAuditSetMaximumRunnable implements Runnable {
	private PdfExportProgressAudit audit;
	private final int maximum;

	PdfExportProgressAuditSetMaximumRunnable(PdfExportProgressAudit audit, int maximum) {
		this.audit = audit;
		this.maximum = maximum;
	}

	/**
	 * Sets the overall bar maximum on the UI thread; does nothing once the bar is disposed or the
	 * export cancelled.
	 */
	public void run() {
		try {
			if ((audit.parentProgressBar.isDisposed()) || (audit.exportDialog.workerCancelled))
				return;
			audit.parentProgressBar.setMaximum(this.maximum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
