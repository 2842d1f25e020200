package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersAuditFileCreatedRunnable implements Runnable {

	private PdfExportProgressNestedMembersAudit audit;
	
	PdfExportProgressNestedMembersAuditFileCreatedRunnable(PdfExportProgressNestedMembersAudit audit){
		this.audit = audit;
	}
	
	public void run() {
		// A pending error text is shown in red in place of the file name and row count.
		if (audit.pendingText == null) {
			audit.statusLabel.setText("File Created " + audit.connectionDO.getExportFileName()
					+ " ... No of records exported : " + audit.rowCount);
		} else {
			audit.statusLabel.setText(audit.pendingText);
			audit.statusLabel.setForeground(Display.getCurrent()
					.getSystemColor(SWT.COLOR_RED));
		}
		// Fills both bars to show completion.
		audit.parentProgressBar.setSelection(audit.parentProgressBar.getMaximum());
		audit.progressBar.setSelection(audit.totalCount);
	}
}
