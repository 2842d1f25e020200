package com.britefen.progressmonitor;

import com.britefen.audit.AuditExportDialogPdf;

class PdfExportProgressAuditUpdateProcessedRunnable implements Runnable
{
    private PdfExportProgressAudit audit;

	private final int position;

    PdfExportProgressAuditUpdateProcessedRunnable(PdfExportProgressAudit audit, int position)
    {
    		this.audit = audit;
    		this.position = position;
	}

    /**
     * Shows a row as done; when the position reaches the total count the status composite is
     * added.
     */
    public void run()
    {
        try
        {
            if ((audit.rowProgressBar.isDisposed()) || (audit.exportDialog.workerCancelled))
                return;
            audit.rowProgressBar.setSelection(this.position);
			audit.infoLabel.setText("Processed " + this.position + " of " + AuditExportDialogPdf.totalCount);
            if (this.position == AuditExportDialogPdf.totalCount)
            {
                audit.exportDialog.addStatusComposite(true);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
