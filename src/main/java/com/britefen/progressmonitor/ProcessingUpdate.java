/*
 * Updates the export dialog's status label and progress bars for one export; the worker runs it on
 * the UI thread through syncExec. It bumps the shared processed counter, resets the parent bar,
 * sets the bars' maxima and then the parent bar's selection, returning early if the parent bar is
 * disposed.
 */
package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

/**
 * This class is responsible for updating the status of the export operation
 * to the progress bars
 */
class ProcessingUpdate implements Runnable {

	/**
	 * The worker whose audit holds the widgets and settings read here.
	 */
	private PdfExportProgressNestedMembersAuditExportRunnable parent;
	
	ProcessingUpdate(PdfExportProgressNestedMembersAuditExportRunnable parent){
		this.parent = parent;
	}
	public void run() {
		// The dialog may already be closed when this runs.
		if (parent.audit.parentProgressBar.isDisposed()) {
			return;
		}
		parent.audit.statusLabel.setText("Processing: "
					+ parent.audit.exportTitle);
		// currentCount is static and shared across exports, so each export reaching this point
		// advances it by one.
		AuditExportDialogPdf.currentCount++;
		parent.audit.updateProcessingProgressBar(AuditExportDialogPdf.currentCount);
		parent.audit.parentProgressBar.setSelection(0);
		parent.audit.progressBar.setMaximum(AuditExportDialogPdf.totalCount);				
		// Which base is checked depends on pageBased: the connection's base DN when it is false,
		// the page's search base when it is true. For a root base the parent bar maximum becomes
		// entryLimit plus the root DSE entry count, e.g. 500 + 3 = 503; otherwise the maximum is
		// left unchanged.
		if (!parent.audit.pageBased && (parent.audit.connectionDO.getBaseDn() == null || parent.audit.connectionDO.getBaseDn()
				.equals("RootDSE") || parent.audit.connectionDO.getBaseDn().equals(""))) {
			parent.audit.parentProgressBar.setMaximum(parent.audit.entryLimit+parent.audit.advLdapBrowser.rootDSEList.length);
		}else if (parent.audit.pageBased&&(parent.audit.pageObject.getSearchBase() == null || parent.audit.pageObject.getSearchBase()
				.equals("RootDSE") || parent.audit.pageObject.getSearchBase().equals(""))) {
			parent.audit.parentProgressBar.setMaximum(parent.audit.entryLimit+parent.audit.advLdapBrowser.rootDSEList.length);
		}
		try {
			// Disposal is checked again before the final update, and any exception from setting
			// the selection is printed and ignored.
			if (parent.audit.parentProgressBar.isDisposed()){
				return;
			}
			parent.audit.parentProgressBar.setSelection(2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
