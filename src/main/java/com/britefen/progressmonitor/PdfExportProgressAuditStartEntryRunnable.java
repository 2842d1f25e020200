package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class PdfExportProgressAuditStartEntryRunnable implements Runnable
{
	private PdfExportProgressAuditExportRunnable closure;

	PdfExportProgressAuditStartEntryRunnable(PdfExportProgressAuditExportRunnable closure)
	{
		this.closure = closure;
	}
   /**
    * Runs on the UI thread: advances the shared group counter and resets the per-entry bar before
    * the search.
    */
   public void run() {
					// The dialog may already be closed when this runs.
					if (closure.audit.parentProgressBar.isDisposed()) {
						return;
					}
					closure.audit.statusLabel.setText("Processing: " + closure.audit.currentEntryName);
					// currentCount and totalCount are static on the dialog, so the count is shared
					// across instances.
					AuditExportDialogPdf.currentCount++;
					closure.audit.updateProcessingProgressBar(AuditExportDialogPdf.currentCount);
					closure.audit.parentProgressBar.setSelection(0);
					closure.audit.rowProgressBar.setMaximum(AuditExportDialogPdf.totalCount);
					
					// A root-level or empty base sizes the bar to the entry limit plus one step
					// per RootDSE naming context.
					if (!closure.audit.usePageObject && (closure.audit.connectionDO.getBaseDn() == null || closure.audit.connectionDO.getBaseDn().equals("RootDSE") || closure.audit.connectionDO.getBaseDn().equals(""))){
						closure.audit.parentProgressBar.setMaximum(closure.audit.entryCountLimit + closure.audit.advLdapBrowser.rootDSEList.length);							
					}
					else if (closure.audit.usePageObject && (closure.audit.pageObject.getSearchBase() == null || closure.audit.pageObject.getSearchBase().equals("RootDSE") || closure.audit.pageObject.getSearchBase().equals(""))){
						
						
						closure.audit.parentProgressBar.setMaximum(closure.audit.entryCountLimit + closure.audit.advLdapBrowser.rootDSEList.length);
					}

					try{
									
						if (closure.audit.parentProgressBar.isDisposed()){
							return;
						}
						
						closure.audit.parentProgressBar.setSelection(2);
					}
					catch (Exception qwq){
						qwq.printStackTrace();
					}
					
                } 
	}
