package com.britefen.progressmonitor;

class PdfExportProgressAuditShowStatusRunnable implements Runnable
{
	private PdfExportProgressAuditExportRunnable closure;

	PdfExportProgressAuditShowStatusRunnable(PdfExportProgressAuditExportRunnable closure)
	{
		this.closure = closure;
	}
	/**
	 * Runs on the UI thread and shows the latest status message and exported row count; it returns
	 * early once the bar is disposed.
	 */
	public void run() {

					try{
									
						if (closure.audit.parentProgressBar.isDisposed()){
							return;
						}
						
						closure.audit.statusLabel.setText(closure.audit.statusMessage);
						closure.audit.parentProgressBar.setSelection(closure.audit.exportedRowCount);
					}
					catch (Exception qwq){
						qwq.printStackTrace();
					}
                } 
	}
