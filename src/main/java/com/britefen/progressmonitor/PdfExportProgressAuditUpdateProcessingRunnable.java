package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class PdfExportProgressAuditUpdateProcessingRunnable implements Runnable
{
    private PdfExportProgressAudit audit;

	private final int position;


	PdfExportProgressAuditUpdateProcessingRunnable(PdfExportProgressAudit audit, int position)
    {
        this.audit = audit;
        this.position = position;
	}

    /**
     * Shows a row as in progress: the bar lags one behind the position, so position 1 selects 0.
     */
    public void run()
    {
        try
        {
            if ((audit.rowProgressBar.isDisposed()) || (audit.exportDialog.workerCancelled))
                return;
            audit.rowProgressBar.setSelection(this.position - 1);
			audit.infoLabel.setText("Processing " + this.position + " of " + AuditExportDialogPdf.totalCount);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
